/*
 * Swipe handler for the history list. getSwipeDirs lets a Comment or Task row swipe one way
 * depending on its flag. onSwiped sends the current flag to the fragment's requestPage and then
 * flips it locally, and onChildDraw paints a light grey strip with a tick icon under the moving
 * row. Rows are never removed; notifyDataSetChanged redraws the swiped row in place.
 */
package me.norbebex.android.papion.activities.notification.fragments;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.Task;

class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {
    final NotificationHistoryFragment fragment;
    Drawable background;
    Drawable icon;
    int iconMargin;
    /**
     * The drawables are created on the first draw, not in the constructor, and are then reused.
     */
    boolean initialized;

    SwipeActionCallback(NotificationHistoryFragment fragment, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.fragment = fragment;
    }

    private void initDrawables(int position) {
        background = new ColorDrawable(fragment.getActivity().getResources().getColor(R.color.grey_light));

        icon = android.support.v4.content.ContextCompat.getDrawable(fragment.getActivity(), R.mipmap.ic_tick_double_accent);

        iconMargin = 16;
        initialized = true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // A false flag allows a left swipe (4) and a true flag a right swipe (8), so each swipe
        // reverses the last one. Rows with other data, including headers, return 0 and cannot be
        // swiped.
        if (fragment.adapter.getItems().get(position).getData() instanceof Comment) {
            return ((Comment) fragment.adapter.getItems().get(position).getData()).isExpanded()
                    ? 8 : 4;
        } else if (fragment.adapter.getItems().get(position).getData() instanceof Task) {
            return ((Task) fragment.adapter.getItems().get(position).getData()).
                    getSubscribed() ? 8 : 4;
        } else
            return 0;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        int position = viewHolder.getAdapterPosition();
        if (fragment.adapter.getItems().get(position).getData() instanceof Comment) {
            Comment comment = (Comment) fragment.adapter.getItems().get(position).getData();
            // The request gets the flag value from before the toggle below; the comment id is
            // passed as the page index argument.
            fragment.requestPage(1, comment.getCommentId(), comment.isExpanded(), new CommentSwipeCallback(this, position, comment));
            ((Comment) fragment.adapter.getItems().get(position).getData()).setExpanded(!comment.isExpanded());
            // Refreshing the whole list puts the swiped row back, since no item is removed.
            fragment.adapter.notifyDataSetChanged();
        } else if (fragment.adapter.getItems().get(position).getData() instanceof Task) {
            Task task = (Task) fragment.adapter.getItems().get(position).getData();
            if (fragment.adapter.getItems().get(position).getType() == 401) {
                fragment.requestPage(2, task.getPosition(), task.getSubscribed(), new ItemSwipeCallback(this, position, task));

                ((Task) fragment.adapter.getItems().get(position).getData()).setSubscribed(
                        !task.getSubscribed());
            } else {
                fragment.requestPage(3, task.getPosition(), task.getSubscribed(), new TaskSwipeCallback(this, position, task));
                ((Task) fragment.adapter.getItems().get(position).getData()).setSubscribed(
                        !task.getSubscribed());

            }

            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {

        View itemView = viewHolder.itemView;

        // skip holders that no longer have an adapter position
        if (viewHolder.getAdapterPosition() == -1) {
            return;
        }

        if (!initialized) {
            initDrawables(viewHolder.getAdapterPosition());
        }

        // draw the background behind the swiped row
        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        // dX is negative on a left swipe, so the strip runs from right + dX to the right edge:
        // right 1080 and dX -200 give 880 to 1080.
        background.draw(c);

        // draw the tick icon, vertically centred at the right edge
        int itemHeight = itemView.getBottom() - itemView.getTop();
        int intrinsicWidth = icon.getIntrinsicWidth();
        int intrinsicHeight = icon.getIntrinsicWidth();

        // The icon sits iconMargin pixels in from the right edge: with right 1080 and a 48-pixel
        // icon, it spans 1016 to 1064.
        int xMarkLeft = itemView.getRight() - iconMargin - intrinsicWidth;
        int xMarkRight = itemView.getRight() - iconMargin;
        // Centring: a 120-pixel row and a 48-pixel icon put the icon's top 36 pixels below the
        // row's top.
        int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
        int xMarkBottom = xMarkTop + intrinsicHeight;
        icon.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

        icon.draw(c);

        // The superclass call then moves the row itself by dX over what was just drawn.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
