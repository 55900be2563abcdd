/*
 * Loads the project list that feeds the task dialog's project autocomplete. The projects array of
 * a success reply is walked once. That single pass fills a title list for the adapter and the
 * dashboard's projectIds list in the same order, so an index in one matches the same index in the
 * other. The titles are also stored on the dashboard. The dialog's loading indicator is hidden on
 * success and on every failure, and request parameters are the dashboard's general ones.
 */
package me.norbebex.android.papion.activities;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestObserver;

import org.json.JSONArray;
import org.json.JSONObject;

class ProjectsLoadResponseListener implements RequestObserver {
    final CreateTaskClickListener createListener;
    final AutoCompleteTextView projectsView;

    ProjectsLoadResponseListener(CreateTaskClickListener createListener,
                                        AutoCompleteTextView projectsView) {
            this.createListener = createListener;
            this.projectsView = projectsView;
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject result = new JSONObject(response);
                int status = result.getInt("response");
                // 1000 is the server's success code
                if (status == 1000) {
                    JSONArray projects = result.getJSONArray("projects");

                    List<String> projectsList = new ArrayList<>();
                    // projectIds is replaced before the loop, so ids from an earlier load never
                    // mix with this one. If an entry lacks a title or pid, the exception leaves
                    // only the ids before that entry, and neither the stored titles nor the
                    // adapter are updated.
                    createListener.activity.projectIds = new ArrayList<>();
                    // Both lists are appended at the same index i, so for [{title "A", pid 7},
                    // {title "B", pid 9}] the titles become [A, B] and the ids [7, 9]. The
                    // create-task request relies on this pairing when it turns a chosen position
                    // into a pid.
                    for (int i = 0; i < projects.length(); i++) {
                        projectsList.add(projects.getJSONObject(i).getString("title"));
                        createListener.activity.projectIds.add(
                                projects.getJSONObject(i).getInt("pid"));
                    }
                    createListener.activity.projectTitles = projectsList;
                    ArrayAdapter<String> adapter = new
                            ArrayAdapter<>(createListener.activity.getApplicationContext(),
                            R.layout.select_autocomplate_item, projectsList);
                    // The adapter is attached only after both lists are complete, so suggestions
                    // never show a title whose id is missing.
                    projectsView.setAdapter(adapter);
                    createListener.dialog.hideLoading();
                } else {
                    onError(new VolleyError("Error"));
                }
            } catch (Exception e) {
                onError(new VolleyError(e.getMessage()));
            }
        }

        @Override
        public void onError(VolleyError error) {
            error.printStackTrace();
            createListener.dialog.hideLoading();
        }

        @Override
        public Map<String, String> getParams(Context context) {
            return createListener.activity.getParams(context);
        }
    }
