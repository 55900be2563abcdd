/*
 * Volley success callback for a report request: it hides the fragment's loading indicator, then
 * passes the raw response string to the RequestMonitor that built the request.
 */
package me.norbebex.android.papion.activities.reports.fragments;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestMonitor;
import me.norbebex.android.papion.utility.Utils;

class ReportSuccessListener implements Response.Listener<String> {
    final ReportFragment fragment;
    final RequestMonitor reportSource;

    ReportSuccessListener(ReportFragment fragment, RequestMonitor reportSource) {
        this.fragment = fragment;
        this.reportSource = reportSource;
    }

    @Override
    public void onResponse(String response) {
        String TAG = "ReportFragment";
        Utils.doNothing(TAG, String.valueOf(response));
        // The indicator is hidden before delegation, so it goes away even if the monitor throws.
        fragment.loadingIndicator.setVisibility(View.GONE);
        this.reportSource.onResponse(response);
    }
}
