/*
 * Handles the retry button on the departments no-internet view. It runs the stored RefreshAction
 * only once the network is back.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class NoInternetRetryClickListener implements View.OnClickListener {
    final ManageDepartmentsActivity activity;
    final RefreshAction retryCallback;

    NoInternetRetryClickListener(ManageDepartmentsActivity activity, RefreshAction refreshAction) {
        this.activity = activity;
        this.retryCallback = refreshAction;
    }

    @Override
    public void onClick(View v) {
        // Tapping while still offline does nothing, and the view and listener stay in place.
        if (Utils.isNetworkAvailable(activity.getApplicationContext())){
            activity.layoutNoInternet.setVisibility(View.GONE);
            // Removing the listener before refresh stops a second tap from starting a duplicate
            // request. A new offline result installs a fresh one.
            activity.btnNoInternetEvent.setOnClickListener(null);
            retryCallback.refresh();
        }
    }
}
