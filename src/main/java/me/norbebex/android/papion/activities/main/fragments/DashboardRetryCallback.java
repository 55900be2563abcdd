/*
 * Retry action for the dashboard that re-runs the fetch with the same reporter, so the retried
 * request keeps its original parameters and response handling.
 */
package me.norbebex.android.papion.activities.main.fragments;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestReporter;

class DashboardRetryCallback implements RefreshAction {
    final DashboardFragment fragment;
    final RequestReporter request;

    DashboardRetryCallback(DashboardFragment fragment, RequestReporter request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void refresh() {
        fragment.fetchDashboard(request);
    }
}
