/*
 * Receives successful string replies for the tasks report and forwards them to the RequestMonitor
 * given at construction, after passing the raw text to Utils.doNothing under the ReportFragment
 * tag.
 */
package me.norbebex.android.papion.activities.reports;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestMonitor;
import me.norbebex.android.papion.utility.Utils;

/**
 * Defines listener for a response event
 */

class ReportTasksResponseListener implements Response.Listener<String> {

    final ReportTasksActivity activity;

    final RequestMonitor callback;

    ReportTasksResponseListener(ReportTasksActivity reportTasksActivity, RequestMonitor requestCallback) {
        activity = reportTasksActivity;
        this.callback = requestCallback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("ReportFragment", String.valueOf(response));

        callback.onResponse(response);
    }
}
