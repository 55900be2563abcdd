package me.norbebex.android.papion.activities.tasks.fragments;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

/**
 * Volley success listener for the activity feed: hides the loading indicator, then forwards the
 * response.
 */
class TaskActivitySuccessListener implements Response.Listener<String> {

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
    TaskActivitySuccessListener(TaskActivityFragment fragment, RequestReporter callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("Taskactivity", String.valueOf(response));
        fragment.loadingIndicator.setVisibility(View.GONE);
        callback.onResponse(response);
    }
}
