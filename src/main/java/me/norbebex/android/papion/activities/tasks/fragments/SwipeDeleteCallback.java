/*
 * Drives swipe-to-delete on the comments list. getSwipeDirs allows a swipe only on rows the
 * current user wrote, and onSwiped hands the row's position to the adapter's scheduleDelete.
 * onChildDraw paints a red strip with a white trash icon behind the moving row. The drawables are
 * created on the first draw and reused afterwards.
 */
package me.norbebex.android.papion.activities.tasks.fragments;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.adapter.CommentRecyclerAdapter;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Utils;

class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {
    final CommentsFragment fragment;
    /**
     * Guards initDrawables so the drawables are built once, on the first onChildDraw.
     */
    boolean initialized;
    Drawable background;
    int iconMargin;
    Drawable icon;

    SwipeDeleteCallback(CommentsFragment fragment, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.fragment = fragment;

    }

    private void initDrawables(int index) {
        // create the background and icon drawables
        background = new ColorDrawable(Color.RED);

        icon = ContextCompat.getDrawable(fragment.getActivity(), R.mipmap.ic_trash);
        icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // A raw pixel value, since it goes straight into setBounds.
        iconMargin = 16;


        initialized = true; // initialize once only

    }


    /**
     * Only reached by drags, which CommentsFragment turns off by passing 0 drag directions.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    // Only the user's own comments can be swiped; load-reply rows never
    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int index = viewHolder.getAdapterPosition();

        // Returning 0 turns off swiping for that row. Rows that pass both checks get the
        // constructor's swipe directions from super.
        if (fragment.adapter.getComments().get(index).getKind() == 5) {
            return 0;
        }

        // Compares the comment author's user id with the signed-in user's id from SettingsManager.
        if (fragment.adapter.getComments().get(index).getMember().getUserId() != SettingsManager.getUserId(fragment.getActivity())) {
            Utils.doNothing("CommentsTimeline", fragment.adapter.getComments().get(index).getMember().getUserId());
            return 0;
        } else {
            return super.getSwipeDirs(recyclerView, viewHolder);
        }


    }

    // Swiped away: schedule the comment for deletion
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        // The cast requires the list's adapter to be a CommentRecyclerAdapter.
        int position = viewHolder.getAdapterPosition();
        ((CommentRecyclerAdapter) fragment.recyclerView.getAdapter()).scheduleDelete(position, fragment.thisFragment);
    }

    // Draws the red background and trash icon behind the swiped row
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;

        if (viewHolder.getAdapterPosition() == -1) {
            // holder is no longer bound to an adapter position
            return;
        }

        if (!initialized) {
            initDrawables(viewHolder.getAdapterPosition());
        }


        // draw red background
        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        // The bounds just set cover the strip the row has uncovered. A left swipe has negative dX,
        // so with right 1080 and dX -200 the strip runs from 880 to 1080.
        background.draw(c);

        // draw trash icon
        int itemHeight = itemView.getBottom() - itemView.getTop();
        int intrinsicWidth = icon.getIntrinsicWidth();
        int intrinsicHeight = icon.getIntrinsicWidth();

        // The icon sits iconMargin from the right edge and is centred vertically. With right 1080
        // and a 48-pixel icon it spans 1016 to 1064; in a 120-pixel row with top 300 it starts at
        // 300 + 36 = 336.
        int xMarkLeft = itemView.getRight() - iconMargin - intrinsicWidth;
        int xMarkRight = itemView.getRight() - iconMargin;
        int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
        int xMarkBottom = xMarkTop + intrinsicHeight;
        icon.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

        icon.draw(c);

        // super moves the row by dX, so the background drawn above shows only in the strip the row
        // leaves.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
