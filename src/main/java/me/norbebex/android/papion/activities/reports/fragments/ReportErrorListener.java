/*
 * Volley error callback for a report request: it hides the fragment's loading indicator, then
 * hands the error to the RequestMonitor that built the request.
 */
package me.norbebex.android.papion.activities.reports.fragments;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestMonitor;

class ReportErrorListener implements Response.ErrorListener {
    final ReportFragment fragment;
    final RequestMonitor reportSource;

    ReportErrorListener(ReportFragment fragment, RequestMonitor reportSource) {
        this.fragment = fragment;
        this.reportSource = reportSource;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.loadingIndicator.setVisibility(View.GONE);
        reportSource.onError(volleyError);
    }
}
