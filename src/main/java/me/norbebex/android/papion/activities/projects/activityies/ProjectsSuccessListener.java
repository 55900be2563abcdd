/*
 * Volley success listener for project-list requests: it hands the raw reply to the given
 * RequestReporter for parsing, then hides the list's loading view. The view is hidden after every
 * reply, however the reporter handled it.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import com.android.volley.Response;

class ProjectsSuccessListener implements Response.Listener<String>{
    final ProjectsListActivity activity;
    final RequestReporter callback;

    ProjectsSuccessListener(ProjectsListActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("PROJECTS TIMELINE", String.valueOf(response));
        //Talk to the callback about what happened
        callback.onResponse(response);
        activity.loadingView.setVisibility(View.INVISIBLE);
    }
}
