/*
 * Handler for the archive load. It parses the reply as JSON and, when the response code is 1000,
 * turns each element of the archive array into a Project and passes the list to showProjects.
 * Request parameters come from the activity's buildParams. Any other code, or any parse error such
 * as a missing key in one element, becomes a VolleyError passed to onError, and no partial list is
 * shown.
 */
package me.norbebex.android.papion.activities.archive;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.callback.RequestHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class ArchiveResponseHandler implements RequestHandler {

    final ArchiveActivity activity;

    ArchiveResponseHandler(ArchiveActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject responseObject = new JSONObject(response);

            if (responseObject.getInt("response") == 1000) {
                JSONArray jsonArrayProjects = responseObject.getJSONArray("archive");

                ArrayList<Project> toShowItems = new ArrayList<>();

                // Every key read below must be present; getString and getInt throw JSONException
                // on a missing key, which aborts the whole list.
                for (int i=0; i<jsonArrayProjects.length(); i++) {

                    JSONObject singleObject = jsonArrayProjects.getJSONObject(i);

                    Project item = new Project();

                    // PROJECT NAME
                    item.setTitle(singleObject.getString("name"));

                    // PROJECT ID
                    item.setProjectId(singleObject.getInt("pid"));
                    // PROJECT DESCRIPTION
                    item.setDescription(singleObject.getString("des"));
                    // ARCHIVE
                    item.setStatus(2);
                    // ASSIGNS
                    item.setMemberCount(singleObject.getInt("assigns"));
                    // TASKS
                    item.setTasks(singleObject.getString("t_tasks"));
                    // START DATE
                    item.setStartDate(singleObject.getString("c_date"));
                    // END DATE
                    item.setEndDate(singleObject.getString("e_date"));
                    // PROGRESS
                    item.setIcon(singleObject.getString("progress")); // SAVE IN ICON

                    // add to projects list
                    toShowItems.add(item);

                }

                // An empty archive array reaches showProjects as an empty list, which then adds
                // the placeholder row.
                activity.showProjects(toShowItems);

            } else {
                // Reached when the reply is valid JSON but its response code is not 1000.
                this.onError(new VolleyError("Error, no results"));
            }
        } catch (Exception e){
            this.onError(new VolleyError(e.getMessage()));
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.buildParams();
    }

}
