/*
 * Error path of the project drawer's Volley requests: the fragment's loading indicator is hidden
 * first, and then the request's own callback gets the error, so the spinner goes away whatever
 * that callback does.
 */
package me.norbebex.android.papion.activities.projects.fragments;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestReporter;

/**
 * Hides the loading indicator, then hands the error to the callback.
 */
class ProjectActivityErrorListener implements Response.ErrorListener {
    final ProjectActivityFragment fragment;
    final RequestReporter callback;

    ProjectActivityErrorListener(ProjectActivityFragment fragment, RequestReporter callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The fragment shows this indicator in sendRequest, just before the request is queued.
        fragment.loadingIndicator.setVisibility(View.GONE);
        callback.onError(error);
    }
}
