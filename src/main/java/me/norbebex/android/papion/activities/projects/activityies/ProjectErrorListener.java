/*
 * Volley error hook for task requests from ViewProjectActivity. It hides the loadingTasks view and
 * hands the error to the RequestReporter.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestReporter;

class ProjectErrorListener implements Response.ErrorListener {
    final ViewProjectActivity activity;
    final RequestReporter callback;

    ProjectErrorListener(ViewProjectActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The indicator is hidden first, so it is already gone whatever the reporter's onError
        // then shows or throws.
        activity.loadingTasks.setVisibility(View.GONE);
        callback.onError(error);
    }
}
