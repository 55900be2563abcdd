/*
 * Loads one project's details for ViewProjectActivity using activity.getProjectParams. On a
 * "response" of 1000 it replaces activity.project with one built from the first "details" entry
 * and marks it archived when "archive" is 1. Only then does it load the project image and tasks,
 * so both run after activity.project has been replaced. Any other code or a parse failure shows
 * the activity's load error.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class ViewProjectLoadCallback implements RequestReporter {

    final ViewProjectActivity activity;

    ViewProjectLoadCallback(ViewProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<Task> tasks = new ArrayList<Task>();
        try {
            JSONObject json = new JSONObject(response);

            //If all is well, display project details.
            if (json.getInt("response") == 1000) {
                // An empty "details" array makes getJSONObject(0) throw, and the catch then sends
                // the reply to onError.
                activity.project = new Project(json.getJSONArray("details").getJSONObject(0), activity.getApplicationContext());
                // Any archive value other than 1 leaves the project unarchived.
                activity.project.setArchived((json.getJSONArray("details").getJSONObject(0).getInt("archive") == 1));
                //Display loaded image
                activity.loadProjectImage();
                //Trigger task loading
                activity.refreshProjectTasks();

            } else {
                onError(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.showLoadError();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.getProjectParams();
    }
}
