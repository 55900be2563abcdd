/*
 * Retry action that calls EditContactActivity.submitRequest again with the RequestListener it was
 * given, so the repeated request has the same params and reply handling as the first.
 */
package me.norbebex.android.papion.activities.contacts;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;

class ReloadTypesAction implements RefreshAction {
    final EditContactActivity activity;
    final RequestListener callback;

    ReloadTypesAction(EditContactActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        this.activity.submitRequest(this.callback);
    }
}
