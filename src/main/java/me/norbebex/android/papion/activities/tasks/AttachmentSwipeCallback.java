/*
 * Drives swipe-to-delete on the attachment list. Only rows whose uploader id equals the signed-in
 * user's id can be swiped. A swipe hands the row position and the activity's owner to the
 * adapter's scheduleDelete. While the row slides, onChildDraw paints a red strip and a white trash
 * icon behind it, using drawables built once on the first draw.
 */
package me.norbebex.android.papion.activities.tasks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.adapter.AttachmentRecyclerAdapter;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Utils;

class AttachmentSwipeCallback extends ItemTouchHelper.SimpleCallback {

    final AttachmentActivity activity;

    Drawable background;
    Drawable deleteIcon;
    boolean initialized;
    int iconMargin;

    AttachmentSwipeCallback(AttachmentActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    /**
     * SRC_ATOP turns only the icon's opaque pixels white, so its shape is kept. The 16 is a raw
     * pixel margin from the row's right edge.
     */
    private void initDrawables(int position) {
        background = new ColorDrawable(Color.RED);
        deleteIcon = android.support.v4.content.ContextCompat.getDrawable(activity, R.mipmap.ic_trash);
        deleteIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        iconMargin = 16;
        initialized = true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reports every move as accepted; whether rows can be dragged at all depends on the drag
        // directions passed to the constructor.
        return true;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int position = viewHolder.getAdapterPosition();
        // only the uploader may swipe an attachment away
        if (activity.attachmentAdapter.getAttachments().get(position).getUploader().getId() != SettingsManager.getUserId
                (activity.getApplicationContext())) {
            Utils.doNothing("AttachmentActivity", activity.attachmentAdapter.getAttachments().get(position).getUploader().getId());
            // A result of 0 makes ItemTouchHelper ignore swipes on this row.
            return 0;
        } else {
            return super.getSwipeDirs(recyclerView, viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        final int position = viewHolder.getAdapterPosition();
        // The adapter is read back from the RecyclerView and cast, so it must be an
        // AttachmentRecyclerAdapter.
        AttachmentRecyclerAdapter attachmentRecyclerAdapter = (AttachmentRecyclerAdapter) activity.attachmentsRecycler.getAdapter();
        attachmentRecyclerAdapter.scheduleDelete(position, activity.owner);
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
        // dX is negative for a leftward swipe, so the strip's left edge is right + dX. At dX -200
        // on a row whose right edge is 1080, the strip covers x 880 to 1080.
        background.draw(c);

        // draw delete icon
        int itemHeight = itemView.getBottom() - itemView.getTop();
        int intrinsicWidth = deleteIcon.getIntrinsicWidth();
        int intrinsicHeight = deleteIcon.getIntrinsicWidth();

        // Example: with a right edge of 1080, a margin of 16 and an icon 48 wide, the icon spans x
        // 1016 to 1064. On a 120-high row at y 0 it spans y 36 to 84.
        int deleteIconLeft = itemView.getRight() - iconMargin - intrinsicWidth;
        int deleteIconRight = itemView.getRight() - iconMargin;
        int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
        int deleteIconBottom = deleteIconTop + intrinsicHeight;

        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);

        // super is called last so ItemTouchHelper translates the row over the background already
        // drawn.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
