/*
 * Long-press handler that tells the adapter which attachment row was pressed, using the holder's
 * adapter position at the moment of the press.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.View;

class AttachmentLongClickListener implements View.OnLongClickListener {
    final AttachmentRecyclerViewHolder holder;
    final AttachmentRecyclerAdapter adapter;

    AttachmentLongClickListener(AttachmentRecyclerAdapter adapter, AttachmentRecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {

        adapter.setSelectedPosition(holder.getAdapterPosition());
        // Returning false reports the long press as not handled by this listener.
        return false;
    }

}
