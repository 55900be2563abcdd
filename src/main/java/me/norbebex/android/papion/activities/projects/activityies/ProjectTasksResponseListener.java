/*
 * Volley success hook for task requests on ViewProjectActivity. It hides the loadingTasks view,
 * then gives the raw response to the RequestReporter for parsing.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

class ProjectTasksResponseListener implements Response.Listener<String> {
    final ViewProjectActivity activity;
    final RequestReporter callback;

    ProjectTasksResponseListener(ViewProjectActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("viewproject", "" + response);
        // The indicator is hidden before parsing, so it disappears even when the reporter finds an
        // error code and shows its error state.
        activity.loadingTasks.setVisibility(View.GONE);
        callback.onResponse(response);
    }
}
