/*
 * Volley error listener for project-list requests: it forwards the error to the given
 * RequestReporter, then hides the list's loading view so it does not stay visible after a failed
 * load.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.model.callback.RequestReporter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProjectsErrorListener implements Response.ErrorListener{
    final ProjectsListActivity activity;
    final RequestReporter callback;

    ProjectsErrorListener(ProjectsListActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //Talk to the callback about what happened
        callback.onError(error);
        activity.loadingView.setVisibility(View.INVISIBLE);
    }
}
