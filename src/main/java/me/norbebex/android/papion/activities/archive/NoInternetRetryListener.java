/*
 * Click handler for the no-internet panel's button. A click while still offline does nothing, so
 * the panel stays. Once the network is available, it hides the panel, removes itself from the
 * button so later clicks do nothing, and runs the stored retry action.
 */
package me.norbebex.android.papion.activities.archive;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class NoInternetRetryListener implements View.OnClickListener {
    final ArchiveActivity activity;
    final RefreshAction retryListener;

    NoInternetRetryListener(ArchiveActivity activity, RefreshAction retryListener){
        this.activity = activity;
        this.retryListener = retryListener;
    }

    @Override
    public void onClick(View view) {
        if (Utils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.layoutNoInternet.setVisibility(View.GONE);
            activity.btnNoInternetEvent.setOnClickListener(null);

            retryListener.refresh();
        }
    }
}
