/*
 * Receives successful string replies for the general report and forwards them to the
 * RequestMonitor given at construction, after passing the raw text to Utils.doNothing under the
 * ReportFragment tag.
 */
package me.norbebex.android.papion.activities.reports;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestMonitor;
import me.norbebex.android.papion.utility.Utils;

/**
 * Defines listener for a response event
 */

class ReportGeneralResponseListener implements Response.Listener<String> {

    final ReportGeneralActivity activity;

    final RequestMonitor callback;

    ReportGeneralResponseListener(ReportGeneralActivity reportGeneralActivity, RequestMonitor requestCallback) {
        activity = reportGeneralActivity;
        this.callback = requestCallback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("ReportFragment", String.valueOf(response));

        // All parsing and view updates happen in the monitor; this listener only relays the text.
        callback.onResponse(response);
    }
}
