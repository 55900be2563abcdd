/*
 * Receives successful string replies for the users report and forwards them to the RequestMonitor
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

class ReportUsersResponseListener implements Response.Listener<String> {

    final ReportUsersActivity activity;

    final RequestMonitor callback;

    ReportUsersResponseListener(ReportUsersActivity reportUsersActivity, RequestMonitor requestCallback) {
        activity = reportUsersActivity;
        this.callback = requestCallback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("ReportFragment", String.valueOf(response));

        callback.onResponse(response);
    }
}
