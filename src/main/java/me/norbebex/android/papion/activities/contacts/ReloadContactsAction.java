/*
 * Retry action that repeats ManageContactsActivity.requestContacts with the original callback, so
 * a load stays a load and a delete stays a delete when the network returns.
 */
package me.norbebex.android.papion.activities.contacts;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;

class ReloadContactsAction implements RefreshAction {
    final ManageContactsActivity activity;
    final RequestListener callback;

    ReloadContactsAction(ManageContactsActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        this.activity.requestContacts(this.callback);
    }
}
