/*
 * Refresh action that reloads attachments by calling the activity's loadAttachments. Every refresh
 * reports to the same RequestReporter that was given at construction.
 */
package me.norbebex.android.papion.activities.tasks;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestReporter;

class AttachmentRefreshCallback implements RefreshAction {
    final AttachmentActivity activity;
    final RequestReporter callback;

    AttachmentRefreshCallback(AttachmentActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        activity.loadAttachments(callback);
    }
}
