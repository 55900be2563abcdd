/*
 * RequestReporter for a task status request. getParams builds the form fields from the task id,
 * the project id and a code chosen by fetchLarge. Both reply handlers call the LoadCallbacks stop
 * method on failure, while a reply whose response field is 1000 leaves the callback untouched.
 */
package me.norbebex.android.papion.activities.notification;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.LoadCallbacks;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

class NotificationTaskRequest implements RequestReporter {
    final NotificationActivity activity;
    final LoadCallbacks callback;
    final int taskId;
    final int projectId;
    final boolean fetchLarge;

    NotificationTaskRequest(NotificationActivity activity, LoadCallbacks callback, int taskId, int projectId, boolean fetchLarge) {
        this.activity = activity;
        this.callback = callback;
        this.taskId = taskId;
        this.projectId = projectId;
        this.fetchLarge = fetchLarge;
    }

    @Override
    public void onResponse(String response) {
        // Any other response code, a body that is not JSON, or a missing response field all end in
        // stop().
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("response") != 1000)
                callback.stop();
        } catch (Exception e) {
            callback.stop();
        }
    }

    @Override
    public void onError(VolleyError error) {
        callback.stop();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // fetchLarge true sends 100 and false sends 200 as the last argument.
        return Task.buildCustomStatusParams(context, taskId, projectId, fetchLarge ? 100 : 200);
    }
}
