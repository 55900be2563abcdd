/*
 * Refresh action that re-sends EditUserActivity's request with the listener given at construction,
 * so each refresh gets the same reply handling.
 */
package me.norbebex.android.papion.activities.manage;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;

class EditUserRefreshCallback implements RefreshAction {

    final EditUserActivity activity;
    final RequestListener callback;

    EditUserRefreshCallback(EditUserActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        activity.sendRequest(callback);
    }
}
