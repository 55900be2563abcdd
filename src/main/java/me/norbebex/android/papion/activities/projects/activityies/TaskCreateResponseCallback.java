/*
 * RequestReporter for creating a task named taskName in the project of ViewProjectActivity.
 * getParams builds the request fields with Task.buildRenameTaskParams from the project id and the
 * name. On a JSON reply whose response is 1000, the data field is read as the new task id and a
 * Task is built locally for the current user, then added through addTask. Other codes, parse
 * errors and Volley errors all reach onError, whose snackbar retry hands the name to
 * showErrorMessage.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class TaskCreateResponseCallback implements  RequestReporter {
    final ViewProjectActivity activity;
    final String taskName;

    TaskCreateResponseCallback(ViewProjectActivity activity, String taskName) {
        this.activity = activity;
        this.taskName = taskName;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            if (result.getInt("response") == 1000) {
                // For a reply {"response":1000,"data":57} the task gets id 57. The user id from
                // SettingsManager is passed to the constructor and also set as creator and
                // assignee.
                Task new_task = new Task(taskName,
                        result.getInt("data"), SettingsManager.getUserId(activity.getApplicationContext()),
                        1, activity.project.getProjectId());
                new_task.setCreatorId(SettingsManager.getUserId(activity.getApplicationContext()));
                // The assigned User carries only the id and image from SettingsManager.
                new_task.setAssigned(new User()
                        .setUserId(SettingsManager.getUserId(activity.getApplicationContext()))
                        .setImage(SettingsManager.getUserImage(activity.getApplicationContext())));
                activity.addTask(new_task);
            } else {
                onError(null);
            }
            // loadingTasks is hidden in both the success branch and the non-1000 branch, but not
            // when an exception goes to the catch.
            activity.loadingTasks.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
                activity.getString(R.string.error_create_task),
                new TaskCreateRetryListener(this),
                activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        return Task.buildRenameTaskParams(activity.getApplicationContext(), activity.project.getProjectId(), taskName );
    }
}
