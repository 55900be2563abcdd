/*
 * Retry-button handler for the no-internet layout of ViewProjectActivity, carrying the
 * RefreshAction to run once a network is back.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class NoInternetRetryListener implements  View.OnClickListener {
    final ViewProjectActivity activity;
    final RefreshAction retryAction;

    NoInternetRetryListener(ViewProjectActivity activity, RefreshAction r) {
        this.activity = activity;
        this.retryAction = r;
    }

    @Override
    public void onClick(View view) {
        // Without a network the click does nothing, which leaves the layout and this listener in
        // place for another try.
        if (Utils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.layoutNoInternet.setVisibility(View.GONE);
            // Clearing the button's listener before refresh stops further clicks from starting a
            // second refresh. A new listener must be set if the layout is shown again.
            activity.btnNoInternetEvent.setOnClickListener(null);
            retryAction.refresh();
        }
    }
}
