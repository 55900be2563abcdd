/*
 * Deferred action that asks the attachment activity to handle one attachment at a list position.
 * The position is captured when the runnable is built, so a later run uses that stored value even
 * if the list has changed since.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import me.norbebex.android.papion.activities.tasks.AttachmentActivity;
import me.norbebex.android.papion.model.Attach;

class AttachmentRunnable implements Runnable {
    final Attach attach;
    final int position;
    final AttachmentActivity activity;
    final AttachmentRecyclerAdapter adapter;

    AttachmentRunnable(AttachmentRecyclerAdapter adapter,AttachmentActivity activity, Attach attach, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.attach = attach;
        this.position = position;
    }

    @Override
    public void run() {
        activity.handleAttachment(attach, position);
    }
}
