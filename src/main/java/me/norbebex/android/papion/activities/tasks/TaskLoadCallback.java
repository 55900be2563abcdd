/*
 * Loads one task by activity.taskId and drives the rest of the screen's loading. getParams raises
 * isLoadingTask and swaps in an empty Task. A reply code of 1000 builds the real Task and Project
 * from the task and project objects, fills the views, marks the details loaded, calls
 * loadTaskDetails and, while isPending is false, loadChecklists. Codes 1008 and 1009 show a fixed
 * snackbar with no retry; other codes, exceptions and network errors show the retry snackbar.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class TaskLoadCallback implements RequestReporter {

    final ViewTaskActivity activity;

    TaskLoadCallback(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The task starts with this empty member list.
        ArrayList<Member> mMembers = new ArrayList();

        try {
            JSONObject loadTaskResponse = new JSONObject(response);
            int responseCode = loadTaskResponse.getInt("response");

            if (responseCode == 1000) {
                JSONObject taskObj = loadTaskResponse.getJSONObject("task");
                JSONObject projectObj = loadTaskResponse.getJSONObject("project");
                // Replaces the placeholder Task created in getParams.
                activity.task = new Task(1, taskObj);
                // The project id is copied onto the task from the project object's pid.
                activity.task.setProjectId(projectObj.getInt("pid"));
                activity.task.setMembers(mMembers);
                // Project parses its own object and needs a context.
                activity.project = new Project(projectObj, activity.getApplicationContext());
                activity.populateTaskViews();
                activity.isLoadingTask = false;
                activity.isDetailsLoaded = true;
                activity.loadTaskDetails();
                // isPending is set before loadChecklists, so later successful loads skip the
                // checklists while it stays true.
                if (!activity.isPending) {
                    activity.isPending = true;
                    activity.loadChecklists();
                }
            } else if (responseCode == 1008) {
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout,
                        activity.getResources().getString(R.string.no_rights_to_view_task));
            } else if (responseCode == 1009) {
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout,
                        activity.getResources().getString(R.string.no_rights_task_is_deleted));
            } else {
                activity.showRetrySnackbar();
            }
        } catch (Exception err) {
            err.printStackTrace();
            activity.isLoadingTask = false;
            activity.showRetrySnackbar();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Utils.doNothing(activity.logTag, "Error: " + error.getMessage());
        Utils.doNothing(activity.logTag, error.getMessage());
        activity.showRetrySnackbar();
        activity.isLoadingTask = false;
        // A network failure also clears isDetailsLoaded, while a parse failure in onResponse
        // leaves it unchanged.
        activity.isDetailsLoaded = false;
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // Building the request parameters also marks loading and resets the task; the id comes from
        // activity.taskId, not from the old task.
        activity.isLoadingTask = true;
        activity.task = new Task();
        return activity.task.buildTaskIdParams(activity.getApplicationContext(), activity.taskId);
    }

}
