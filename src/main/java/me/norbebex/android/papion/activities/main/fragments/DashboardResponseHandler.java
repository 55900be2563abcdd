/*
 * Parses the dashboard summary reply, a JSON object whose "response" field must equal 1000, with a
 * "details" object holding four counts and two task arrays. The counts are animated into the
 * fragment's counter views, and each array becomes a Task list handed to the fragment. Any other
 * response code, and any parse failure, is routed to onError with a null error. Request parameters
 * come from the fragment's buildParams.
 */
package me.norbebex.android.papion.activities.main.fragments;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONArray;
import org.json.JSONObject;

class DashboardResponseHandler implements RequestReporter {
    final DashboardFragment fragment;

    DashboardResponseHandler(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);

            if (object.getInt("response") == 1000) {
                JSONObject details = object.getJSONObject("details");

                int i;

                fragment.animateCount(fragment.projectsCount, details.getInt("projects"));
                fragment.animateCount(fragment.tasksCount, details.getInt("tasks"));
                fragment.animateCount(fragment.usersCount, details.getInt("users"));

                fragment.animateCount(fragment.eficensCount, details.getInt("eficens"));

                JSONArray importantTasks = details.getJSONArray("important");

                ArrayList<Task> tasks = new ArrayList<>();

                // Each element becomes a Task built with the argument 2; an empty array yields an
                // empty list, which is still passed to the fragment.
                for (i = 0; i < importantTasks.length(); i++) {
                    tasks.add(new Task(importantTasks.getJSONObject(i), 2));
                }

                fragment.setImportantTasks(tasks);

                JSONArray latestTasks = details.getJSONArray("lastTask");

                ArrayList<Task> tasksLatest = new ArrayList<>();

                for (i = 0; i < latestTasks.length(); i++) {
                    tasksLatest.add(new Task(latestTasks.getJSONObject(i), 2));
                }

                fragment.setLatestTasks(tasksLatest);
            } else {
                onError(null);
            }

        } catch (Exception e) {
            // A missing key or a wrong type throws inside the try after earlier animations have
            // already started, so the counters can change while the task lists stay as they were.
            e.printStackTrace();
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public Map<String, String> getParams(Context context) {
        return fragment.buildParams(context);
    }
}
