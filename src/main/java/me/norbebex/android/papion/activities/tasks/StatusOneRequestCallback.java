/*
 * Request reporter for setting the task status to 1. getParams builds the request body with
 * buildStatusChangeParams, and onResponse applies the change locally only when the reply is
 * accepted.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

class StatusOneRequestCallback implements RequestReporter {
    final StatusOneClickListener parent;

    StatusOneRequestCallback(StatusOneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String res) {
        try {
            // Success needs a JSON reply whose integer "response" field is 1000. Any other value,
            // an unparsable body or a missing field goes to onError, which has an empty body, so
            // the task and its rows stay as they were.
            JSONObject object = new JSONObject(res);
            int response = object.getInt("response");
            if (response == 1000) {
                parent.activity.task.setStatus(1);
                parent.activity.todoRow.setVisibility(View.GONE);
                parent.activity.doingRow.setVisibility(View.VISIBLE);
                parent.activity.approveRow.setVisibility(View.GONE);
                parent.activity.doneRow.setVisibility(View.GONE);
                parent.activity.updateStatusLabel();
            } else {
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public Map<String, String> getParams(Context context) {
        return parent.activity.task.buildStatusChangeParams(context, 1);
    }
}
