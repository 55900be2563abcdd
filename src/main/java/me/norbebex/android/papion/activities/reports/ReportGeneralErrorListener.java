/*
 * Receives failed network requests for the general report, hides both chart loading indicators and
 * passes the error on to the RequestMonitor it was built with.
 */
package me.norbebex.android.papion.activities.reports;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestMonitor;

/**
 * Defines listener for an error event
 */

class ReportGeneralErrorListener implements Response.ErrorListener {

    final ReportGeneralActivity activity;

    final RequestMonitor callback;

    ReportGeneralErrorListener(ReportGeneralActivity reportGeneralActivity, RequestMonitor requestCallback) {
        activity = reportGeneralActivity;
        this.callback = requestCallback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Hiding the spinners here, before delegating, covers every general report request
        // whatever its monitor does on error.
        activity.pieLoading.setVisibility(View.GONE);
        activity.lineLoading.setVisibility(View.GONE);

        callback.onError(volleyError);
    }
}
