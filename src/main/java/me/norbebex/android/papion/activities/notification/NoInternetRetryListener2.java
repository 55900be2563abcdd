/*
 * Click handler for the no-internet retry button. A tap does nothing while the network is down.
 * Once the network is up, a tap hides the no-internet layout, detaches this listener and runs the
 * refresh action.
 */
package me.norbebex.android.papion.activities.notification;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class NoInternetRetryListener2 implements View.OnClickListener {
    final NotificationActivity activity;
    final RefreshAction retryCallback;

    NoInternetRetryListener2(NotificationActivity activity, RefreshAction retryCallback) {
        this.activity = activity;
        this.retryCallback = retryCallback;
    }

    @Override
    public void onClick(View view) {
        if (Utils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.layoutNoInternet.setVisibility(View.GONE);
            // Clearing the listener means later taps on the hidden button cannot start a second
            // refresh.
            activity.btnNoInternetEvent.setOnClickListener(null);
            retryCallback.refresh();
        }
    }
}
