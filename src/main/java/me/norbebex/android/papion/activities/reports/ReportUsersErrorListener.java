/*
 * Forwards failed users report requests to the RequestMonitor given at construction without
 * touching any view itself, so the monitor decides how the screen reacts.
 */
package me.norbebex.android.papion.activities.reports;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestMonitor;

/**
 * Defines listener for an error event
 */

class ReportUsersErrorListener implements Response.ErrorListener {

    final ReportUsersActivity activity;

    final RequestMonitor callback;

    ReportUsersErrorListener(ReportUsersActivity reportUsersActivity, RequestMonitor requestCallback) {
        activity = reportUsersActivity;
        this.callback = requestCallback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        callback.onError(volleyError);
    }
}
