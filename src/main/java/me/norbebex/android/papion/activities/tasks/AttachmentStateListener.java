/*
 * Load-state callbacks for the attachment screen; both start and stop are empty, so load
 * transitions do no work here.
 */
package me.norbebex.android.papion.activities.tasks;

import me.norbebex.android.papion.model.callback.LoadCallbacks;

class AttachmentStateListener implements LoadCallbacks {
    final AttachmentActivity activity;

    AttachmentStateListener(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
