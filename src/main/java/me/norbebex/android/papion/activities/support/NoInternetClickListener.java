/*
 * Handles taps on the no-internet icon. Each tap checks the network first and does nothing while
 * offline. Once online, it hides the no-internet layout, detaches itself from the icon, and then
 * runs the retry action.
 */
package me.norbebex.android.papion.activities.support;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class NoInternetClickListener implements View.OnClickListener {

    final SupportMeActivity activity;

    final RefreshAction retryCallback;

    NoInternetClickListener(SupportMeActivity activity, RefreshAction retryCallback) {
        this.activity = activity;
        this.retryCallback = retryCallback;
    }

    @Override
    public void onClick(View view) {
        // check internet
        if (Utils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.layoutNoInternet.setVisibility(View.GONE);
            // The listener is removed before the retry. If the retry finds no network again,
            // sendRequest shows the layout and attaches a new listener.
            activity.btnNoInternetEvent.setOnClickListener(null);
            retryCallback.refresh();
        }
    }
}
