/*
 * Success path of the project drawer's Volley requests: the raw reply goes to Utils.doNothing, the
 * fragment's loading indicator is hidden, and the reply string is handed to the request's
 * callback, which parses it.
 */
package me.norbebex.android.papion.activities.projects.fragments;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

/**
 * Hides the loading indicator, then hands the reply to the callback.
 */
class ProjectActivitySuccessListener implements Response.Listener<String> {
    final ProjectActivityFragment fragment;
    final RequestReporter callback;

    ProjectActivitySuccessListener(ProjectActivityFragment fragment, RequestReporter callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("ProjectActivity", String.valueOf(response));
        fragment.loadingIndicator.setVisibility(View.GONE);
        // The indicator is hidden before parsing, so it is off even if the callback's parsing
        // throws.
        callback.onResponse(response);
    }
}
