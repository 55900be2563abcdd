/*
 * Shows an attachment later, when refresh() runs, passing the share flag captured at construction
 * so the open-or-share choice made earlier is kept.
 */
package me.norbebex.android.papion.activities.tasks;

import me.norbebex.android.papion.model.Attach;
import me.norbebex.android.papion.model.callback.RefreshAction;

class AttachmentAcceptCallback implements RefreshAction {

    final AttachmentActivity activity;
    final Attach attach;
    final boolean share;

    AttachmentAcceptCallback(AttachmentActivity activity, Attach attach, boolean share) {
        this.activity = activity;
        this.attach = attach;
        this.share = share;
    }

    @Override
    public void refresh() {
        activity.showAttachment(attach, share);
    }
}
