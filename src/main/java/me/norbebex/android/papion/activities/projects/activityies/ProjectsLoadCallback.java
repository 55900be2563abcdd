package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the project list. Only code 1000 is treated as success, and both parse failures and error
 * codes show the error layer.
 */
class ProjectsLoadCallback implements RequestReporter {
    final ProjectsListActivity activity;

    ProjectsLoadCallback(ProjectsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<Project> projects = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response);

            //If all is well, establish the projects contained in the JSON to items in the list
            if (json.getInt("response") == 1000) {
                JSONArray jsonProjects = json.getJSONArray("projects");
                Utils.doNothing("PROJECTS TIMELINE", jsonProjects.toString());
                //Context used to process dates for every project
                Context context = activity.getApplicationContext();
                //Go through all projects and add them to the list data structure
                for (int i = 0; i < jsonProjects.length(); i++){
                    JSONObject projData = jsonProjects.getJSONObject(i);
                    // Each project needs the context to process its dates.
                    projects.add(new Project(projData, context));
                }
                activity.displayStatistics(projects);

                // The intro prompt is only ever made visible here, never hidden.
                if (jsonProjects.length() == 0) {
                    activity.introCreateFirstProject.setVisibility(View.VISIBLE);
                }

            } else {
                onError(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.showError();
        }
    }

    @Override
    public void onError(VolleyError error) {
        //Show the error layer to the user
        activity.showError();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.buildParams();
    }
}
