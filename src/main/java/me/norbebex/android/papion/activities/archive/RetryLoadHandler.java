/*
 * Retry action for the no-internet panel: it calls loadArchive again with the original
 * RequestHandler, so the retried request has the same parameters and reply handling as the one
 * that was blocked.
 */
package me.norbebex.android.papion.activities.archive;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestHandler;

class RetryLoadHandler implements RefreshAction {
    final ArchiveActivity activity;
    final RequestHandler callback;

    RetryLoadHandler(ArchiveActivity activity, RequestHandler callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        activity.loadArchive(callback);
    }
}
