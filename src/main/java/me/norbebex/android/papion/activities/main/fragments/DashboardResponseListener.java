/*
 * Receives the dashboard's raw Volley reply, hides the loading indicator and forwards the text
 * unchanged to the reporter.
 */
package me.norbebex.android.papion.activities.main.fragments;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

class DashboardResponseListener implements Response.Listener<String> {
    final DashboardFragment fragment;
    final RequestReporter request;

    DashboardResponseListener(DashboardFragment fragment, RequestReporter request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("DASHBOARD TIMELINE", String.valueOf(response));
        // Hiding comes first, so the indicator is gone even if the reporter's parsing fails.
        fragment.loadingIndicator.setVisibility(View.GONE);
        request.onResponse(response);
    }
}
