/*
 * Volley success listener for timeline requests: it hides the fragment's loading indicator and
 * passes the raw response string to the RequestTracker, whose onResponse parses it.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestTracker;
import me.norbebex.android.papion.utility.Utils;

class TimelineSuccessListener implements Response.Listener<String> {
    final ProfileActivityFragment fragment;
    final RequestTracker callback;

    TimelineSuccessListener(ProfileActivityFragment fragment, RequestTracker callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResponse(String s) {
        Utils.doNothing("DASHBOARD TIMELINE", String.valueOf(s));
        // Hidden before parsing, so the indicator is gone even when the tracker takes its early
        // return for a non-1000 code.
        fragment.loadingIndicator.setVisibility(View.GONE);
        callback.onResponse(s);
    }
}
