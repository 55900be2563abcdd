/*
 * Supplies parameters for one request through Task.buildCustomStatusParams, using the task id and
 * offset given at construction plus the fixed value 200.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;

// Fire-and-forget request: the result is ignored.
class SilentTaskRequest implements RequestReporter {

    final ViewTaskActivity activity;
    final int taskId;
    final int offset;

    SilentTaskRequest(ViewTaskActivity activity, int taskId, int offset) {
        this.activity = activity;
        this.taskId = taskId;
        this.offset = offset;
    }

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The Context passed in is used directly, unlike callbacks here that swap in the
        // application context.
        return Task.buildCustomStatusParams(context, this.taskId, this.offset, 200);
    }

}
