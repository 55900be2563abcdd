/*
 * Volley error listener for timeline requests: it hides the fragment's loading indicator, then
 * hands the error to the RequestTracker it was built with, which does the actual failure
 * reporting.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestTracker;

class TimelineErrorListener implements Response.ErrorListener {
    final ProfileActivityFragment fragment;
    final RequestTracker callback;

    TimelineErrorListener(ProfileActivityFragment fragment, RequestTracker callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The indicator is hidden here because the tracker's onError does not touch it.
        fragment.loadingIndicator.setVisibility(View.GONE);
        callback.onError(volleyError);
    }
}
