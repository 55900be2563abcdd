/*
 * Success path for timeline requests: hides the loading indicator, then hands the raw reply text
 * unchanged to the reporter, so the indicator is hidden even if parsing later fails.
 */
package me.norbebex.android.papion.activities.main.fragments;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

class TimelineResponseListener implements Response.Listener<String> {
    final TimelineFragment fragment;
    final RequestReporter request;

    TimelineResponseListener(TimelineFragment fragment, RequestReporter request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("DASHBOARD TIMELINE", String.valueOf(response));
        fragment.loadingIndicator.hide();
        request.onResponse(response);
    }
}
