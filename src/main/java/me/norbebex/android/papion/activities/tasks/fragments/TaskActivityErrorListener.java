package me.norbebex.android.papion.activities.tasks.fragments;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;

/**
 * Volley error listener for the activity feed: hides the loading indicator, then forwards the
 * error.
 */
class TaskActivityErrorListener implements Response.ErrorListener {

    /**
     * Reference to parent fragment
     */
    final TaskActivityFragment fragment;

    /**
     * Reference to request callback
     */
    final RequestReporter callback;

    /**
     * Sets up global variables
     *
     * @param fragment reference to parent fragment
     * @param callback reference to callback
     */
    TaskActivityErrorListener(TaskActivityFragment fragment, RequestReporter callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.loadingIndicator.setVisibility(View.GONE);
        callback.onError(volleyError);
    }
}
