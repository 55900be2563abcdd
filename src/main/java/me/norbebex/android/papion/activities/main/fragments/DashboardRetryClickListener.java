/*
 * Handles taps on the dashboard's retry button: while offline a tap does nothing and the
 * no-internet layout stays, and once online it hides the layout and runs the retry.
 */
package me.norbebex.android.papion.activities.main.fragments;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class DashboardRetryClickListener implements View.OnClickListener {
    final DashboardFragment fragment;
    final RefreshAction retryAction;

    DashboardRetryClickListener(DashboardFragment fragment, RefreshAction retryAction) {
        this.fragment = fragment;
        this.retryAction = retryAction;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isNetworkAvailable(fragment.getActivity())) {
            fragment.noInternetLayout.setVisibility(View.GONE);

            // Detaching the listener first means further taps do nothing until a listener is set
            // again.
            fragment.retryButton.setOnClickListener(null);

            retryAction.refresh();
        }
    }
}
