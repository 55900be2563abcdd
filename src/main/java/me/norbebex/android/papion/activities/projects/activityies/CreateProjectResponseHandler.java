/*
 * Handles the server reply to a create-project request whose parameters come from
 * activity.buildParams. On a "response" of 1000 it reads the form and then clears it. It builds a
 * Project with the returned id and the current date-time as its start. It then replaces the create
 * screen with ViewProjectActivity showing that project. Any other code or a parse failure shows an
 * error snackbar whose retry action calls createProject through RetryClickListener.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class CreateProjectResponseHandler implements RequestReporter {
    final CreateProjectActivity activity;

    CreateProjectResponseHandler(CreateProjectActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            Utils.doNothing("AboutProject", response);

            //If all is well, display the created project
            if (json.getInt("response") == 1000) {
                // The form values are read into locals before the fields are cleared below;
                // reversing that order would build the project from empty strings.
                String name = activity.edtProjectName.getText().toString();
                String description = activity.edtProjectDesc.getText().toString();
                String deadline = activity.txtProjectDeadline.getText().toString();
                int priority = activity.priority;
                // The new id comes from "p_project_id"; if that key is missing, getInt throws and
                // the reply is treated as a failure.
                int projectId = json.getInt("p_project_id");
                activity.edtProjectName.setText("");
                activity.edtProjectDesc.setText("");
                activity.txtProjectDeadline.setText("");

                //create a project instance with the given parameters, started now
                Project project = new Project(name, description, priority, projectId, Utils.currentDateTimeString());
                // The deadline text shown in the form is converted to the server date-time format
                // before it is stored as the due date.
                project.setDueDate(Utils.toServerDateTime(deadline));

                //Intent about project view
                Intent about = new Intent(activity.getApplicationContext(), ViewProjectActivity.class);
                about.putExtra("project_parcable", project);
                // The create screen is finished, so going back from the project view does not
                // return to the emptied form.
                activity.finish();
                activity.startActivity(about);

            } else {
                onError(null);
            }
        } catch (Exception ex) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The error argument is ignored, so onResponse can pass null, and the same snackbar
        // appears for every failure.
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout, activity.getString(R.string.error_create_project), new RetryClickListener(this), activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.buildParams(context);
    }
}
