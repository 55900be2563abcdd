/*
 * Hides the dashboard's loading indicator when a Volley request fails, then passes the error on to
 * the reporter that issued the request, so the spinner stops before any error handling runs.
 */
package me.norbebex.android.papion.activities.main.fragments;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestReporter;

class DashboardErrorListener implements Response.ErrorListener {
    final DashboardFragment fragment;
    final RequestReporter request;

    DashboardErrorListener(DashboardFragment fragment, RequestReporter request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingIndicator.setVisibility(View.GONE);
        request.onError(error);
    }
}
