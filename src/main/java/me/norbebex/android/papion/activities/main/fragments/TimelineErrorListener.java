/*
 * Error path for timeline requests: hides the loading indicator, then hands the Volley error to
 * the reporter that issued the request, which for a TimelineResponseHandler calls the fragment's
 * onLoadFailed.
 */
package me.norbebex.android.papion.activities.main.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestReporter;

class TimelineErrorListener implements Response.ErrorListener {
    final TimelineFragment fragment;
    final RequestReporter request;

    TimelineErrorListener(TimelineFragment fragment, RequestReporter request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingIndicator.hide();
        request.onError(error);
    }
}
