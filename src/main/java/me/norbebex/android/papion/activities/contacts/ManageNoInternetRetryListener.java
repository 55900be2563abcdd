/*
 * Retry button of ManageContactsActivity's no-internet layout: taps are ignored while offline;
 * once online it hides the layout and detaches itself before running the action.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class ManageNoInternetRetryListener implements View.OnClickListener {
    final ManageContactsActivity activity;
    final RefreshAction action;

    ManageNoInternetRetryListener(ManageContactsActivity activity, RefreshAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isNetworkAvailable(this.activity.getApplicationContext())) {
            this.activity.layoutNoInternet.setVisibility(View.GONE);
            // Detaching before refresh matters: if requestContacts finds the network gone again,
            // showNoInternet installs a fresh listener that clearing afterwards would remove.
            this.activity.btnNoInternetEvent.setOnClickListener(null);

            this.action.refresh();
        }
    }
}
