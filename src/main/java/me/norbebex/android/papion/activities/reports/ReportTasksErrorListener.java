/*
 * Forwards failed tasks report requests to the RequestMonitor given at construction without
 * touching any view itself, so hiding the loading indicators is left to the monitor's onError.
 */
package me.norbebex.android.papion.activities.reports;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestMonitor;

/**
 * Defines listener for an error event
 */

class ReportTasksErrorListener implements Response.ErrorListener {

    final ReportTasksActivity activity;

    final RequestMonitor callback;

    ReportTasksErrorListener(ReportTasksActivity reportTasksActivity, RequestMonitor requestCallback) {
        activity = reportTasksActivity;
        this.callback = requestCallback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        callback.onError(volleyError);
    }
}
