/*
 * Retry action for a failed attachment delete: a click re-runs the activity's deleteAttachment
 * with the attachment and position held by the failed listener.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class DeleteRetryClickListener implements View.OnClickListener {

    final AttachmentDeleteListener delegate;

    DeleteRetryClickListener(AttachmentDeleteListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        delegate.activity.deleteAttachment(delegate.attach, delegate.position);
    }
}
