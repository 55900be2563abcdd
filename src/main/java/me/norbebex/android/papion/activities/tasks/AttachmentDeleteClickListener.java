/*
 * Click handler that undoes a scheduled attachment removal by asking the adapter to cancel the
 * pending delete for the attachment and position captured at construction.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.model.Attach;

class AttachmentDeleteClickListener implements View.OnClickListener {
    final AttachmentActivity activity;
    final Attach attach;
    final int position;

    AttachmentDeleteClickListener(AttachmentActivity activity, Attach attach, int position) {
        this.activity = activity;
        this.attach = attach;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.attachmentAdapter.cancelPendingDelete(attach, position);
    }
}
