/*
 * Request reporter whose getParams builds parameters through Task.buildCustomStatusParams from the
 * stored project id and status id. Both replies and errors are discarded, so the caller learns
 * nothing of the outcome.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;

import java.util.Map;

import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;

import com.android.volley.VolleyError;

class TasksCallback implements RequestReporter{
    final ViewProjectActivity activity;
    /**
     * The project and status ids are fixed at construction, so each different pair of ids needs
     * its own TasksCallback.
     */
    final int projectId;
    final int statusId;

    TasksCallback(ViewProjectActivity activity, int projectId, int statusId) {
        this.activity = activity;
        this.projectId = projectId;
        this.statusId = statusId;
    }

    @Override
    public void onResponse(String response) {
        //The response is not used
    }

    @Override
    public void onError(VolleyError error) {
        //Errors are ignored
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The value 200 is passed unchanged to Task.buildCustomStatusParams.
        return Task.buildCustomStatusParams(context, projectId, statusId, 200);
    }
}
