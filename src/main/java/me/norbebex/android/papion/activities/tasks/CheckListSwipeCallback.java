/*
 * Swipe-to-delete for the task's checklist rows. Rows whose data is a CheckList header or an
 * EmptyResult placeholder cannot be swiped, so only item rows can be. A swipe passes the row
 * position to the activity's deleteChecklistItem. While the row slides, onChildDraw paints a red
 * strip with a white trash icon at the right edge, built once on the first draw.
 */
package me.norbebex.android.papion.activities.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.CheckList;
import me.norbebex.android.papion.model.EmptyResult;

class CheckListSwipeCallback extends ItemTouchHelper.SimpleCallback {

    final ViewTaskActivity activity;

    Drawable background;
    Drawable deleteIcon;
    boolean initialized;
    int iconMargin;

    CheckListSwipeCallback(ViewTaskActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    private void initDrawables(int position) {
        background = new ColorDrawable(Color.RED);
        deleteIcon = android.support.v4.content.ContextCompat.getDrawable(activity, R.mipmap.ic_trash);
        // The trash drawable is cast to BitmapDrawable, and its bitmap is rescaled with filtering
        // to 100 by 100 pixels before it is tinted.
        Bitmap bitmap = ((BitmapDrawable) deleteIcon).getBitmap();
        deleteIcon = new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(bitmap, 100, 100, true));
        deleteIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // A 4-pixel margin places the icon close to the row's right edge.
        iconMargin = 4;
        initialized = true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int position = viewHolder.getAdapterPosition();
        // Returning 0 disables swiping for header and placeholder rows; item rows keep the
        // directions given to the constructor.
        return activity.checkListAdapter.getItems().get(position).getData() instanceof CheckList
                || activity.checkListAdapter.getItems().get(position).getData() instanceof EmptyResult ?
                0 : super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        final int position = viewHolder.getAdapterPosition();
        // Removing the row is left to the activity; this callback does not notify the adapter
        // itself.
        activity.deleteChecklistItem(position);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;

        // nothing to draw for holders without an adapter position
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        if (!initialized) {
            initDrawables(viewHolder.getAdapterPosition());
        }

        // draw red background
        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        background.draw(c);

        // draw delete icon
        int itemHeight = itemView.getBottom() - itemView.getTop();
        int intrinsicWidth = deleteIcon.getIntrinsicWidth();
        int intrinsicHeight = deleteIcon.getIntrinsicWidth();

        // Example, assuming an icon 100 wide: with a right edge of 720 and a margin of 4, the icon
        // spans x 616 to 716. On a 160-high row at y 40 it spans y 70 to 170.
        int deleteIconLeft = itemView.getRight() - iconMargin - intrinsicWidth;
        int deleteIconRight = itemView.getRight() - iconMargin;
        int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
        int deleteIconBottom = deleteIconTop + intrinsicHeight;


        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);

        // super runs after the painting, so the row's own view is drawn on top of the red strip.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
