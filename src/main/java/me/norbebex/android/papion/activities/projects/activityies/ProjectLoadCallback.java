/*
 * RequestReporter for loading a project's tasks in ViewProjectActivity. getParams takes its fields
 * from getTaskRequestParams. onResponse parses the reply and, when the response field is 1000,
 * passes its data object to parseTasksResponse. Every other path, including a missing data key or
 * an exception during parsing, ends in showLoadError.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

class ProjectLoadCallback implements RequestReporter {
    final ViewProjectActivity activity;

    ProjectLoadCallback(ViewProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<Task> all_tasks = new ArrayList<Task>();
        try {
            JSONObject result = new JSONObject(response);
            // For {"response":1000,"data":{...}} the inner object is handed on. A 1000 reply with
            // no data key makes getJSONObject throw, and the call lands in the catch.
            if (result.getInt("response") == 1000) {
                JSONObject data = result.getJSONObject("data");
                activity.parseTasksResponse(data);
            } else {
                onError(null);
            }
        } catch (Exception e) {
            // The stack trace is printed before taking the same onError path that non-1000 codes
            // take.
            e.printStackTrace();
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.showLoadError();
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        return activity.getTaskRequestParams();
    }
}
