/*
 * Retries a support request after the connection returns by sending the same observer back through
 * the activity. The new request therefore keeps its original callback and parameter source.
 */
package me.norbebex.android.papion.activities.support;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestObserver;

class ConnectionRetryHandler implements RefreshAction {

    final SupportMeActivity activity;

    final RequestObserver callback;

    ConnectionRetryHandler(SupportMeActivity activity, RequestObserver callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        activity.sendRequest(callback);
    }
}
