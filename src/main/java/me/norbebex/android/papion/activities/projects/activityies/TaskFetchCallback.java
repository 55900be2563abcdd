/*
 * RequestReporter that sends a status change for one task and reports the outcome through
 * LoadCallbacks. getParams asks the task for buildStatusChangeParams with the stored position. A
 * JSON reply whose response is 1000 calls callback.start, and any other code, unparsable body or
 * Volley error calls callback.stop.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.LoadCallbacks;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

class TaskFetchCallback implements RequestReporter {
   final ViewProjectActivity activity;
   final  LoadCallbacks callback;
   final  Task task;
    /**
     * position is fixed at construction and passed unchanged to buildStatusChangeParams each time
     * getParams runs.
     */
    final int position;

    TaskFetchCallback(ViewProjectActivity activity, LoadCallbacks callback, Task task, int position) {
        this.activity = activity;
        this.callback = callback;
        this.task = task;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            if (result.getInt("response") == 1000) {
               // A reply like {"response":1000} is the only path to start; a missing key or any
               // other value falls through to stop.
               callback.start();
            } else {
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        callback.stop();
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        return task.buildStatusChangeParams(ctx, position);
    }
}
