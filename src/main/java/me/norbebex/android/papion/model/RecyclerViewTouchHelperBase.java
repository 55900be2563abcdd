/*
 * Turns item-touch gestures into selection events: onMove reports the range between the dragged
 * and target adapter positions, and onSwiped reports a single position. Long-press drag and swipe
 * are both turned off here, so the caller must start drags itself.
 */
package me.norbebex.android.papion.model;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import me.norbebex.android.papion.model.callback.SelectionListener;

public class RecyclerViewTouchHelperBase extends ItemTouchHelper.Callback {

    private SelectionListener touchListener;

    // Drag flags UP | DOWN (3), swipe flags START | END (48)
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(3, 48);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView r, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted, so dragging keeps producing
        // range updates.
        touchListener.onRangeSelected(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        touchListener.onSelected(viewHolder.getAdapterPosition());
    }
}
