/*
 * Receives the server's answer to a create-task request built from a task name and a project
 * position. On success it closes the dialog and opens the new task's view, passing the id returned
 * in the response's data field. Any other status, or a failure while parsing, is routed to
 * onError, which shows a create-task error inside the dialog and leaves the dialog open. The
 * request parameters come from the dashboard's task headers.
 */
package me.norbebex.android.papion.activities;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.callback.RequestObserver;

import org.json.JSONObject;

class CreateTaskResponseListener implements RequestObserver {
    final TaskValidateClickListener validateListener;
    final String projectName;
    final int projectId;

    CreateTaskResponseListener(TaskValidateClickListener validateListener,
                               String projectName, int projectId) {
        this.validateListener = validateListener;
        this.projectName = projectName;
        this.projectId = projectId;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            int status = result.getInt("response");
            // 1000 is the server's success code
            if (status == 1000) {
                validateListener.createTaskListener.dialog.dismiss();
                Intent intent = new Intent(validateListener.createTaskListener.activity
                        .getApplicationContext(), ViewTaskActivity.class);
                // The data field of a success response is read as the id of the created task, and
                // the task screen receives it under this key.
                intent.putExtra("id_task_parcable_extra", result.getInt("data"));
                validateListener.createTaskListener.activity.startActivity(intent);
            } else {
                // Non-success statuses reuse the same error path as network failures.
                onError(new VolleyError("Error"));
            }
        } catch (Exception e) {
            onError(new VolleyError(e.getMessage()));
        }
    }

    @Override
    public void onError(VolleyError error) {
        validateListener.createTaskListener.dialog.showError(R.string.error_create_task);
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The position is looked up in projectIds at the moment the parameters are built, so that
        // list must not change between validating and sending.
        return validateListener.createTaskListener.activity.getTaskHeaders(context,
                projectName, validateListener.createTaskListener.activity.projectIds.get(projectId));
    }
}
