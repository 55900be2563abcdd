/*
 * Handles the server reply to a project update made from AboutProjectActivity, whose request
 * parameters come from activity.buildProjectParams. The reply is parsed as JSON. A "response"
 * value of 1000 counts as success: it shows a short confirmation and renames the in-memory
 * project. Any other value or a parse failure goes to onError, which shows the activity's update
 * error.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;
import android.support.design.widget.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class AboutProjectResponseHandler implements RequestReporter {
    final AboutProjectActivity activity;

    AboutProjectResponseHandler(AboutProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("AboutProject", String.valueOf(response));
        List<Task> tasks = new ArrayList<Task>();
        try {
            JSONObject json = new JSONObject(response);

            if (json.getInt("response") == 1000) {
                //If the project has been updated successfully, show a message.
                Snackbar updateSuccess = Snackbar.make(activity.mCoordinatorLayout, activity.getResources().getString(R.string.project_updated_success), Snackbar.LENGTH_SHORT);
                updateSuccess.setAction("", null).show();
                // The title is copied from the name field only after success, so a failed update
                // leaves activity.project with its old title.
                activity.project.setTitle(activity.edtProjectName.getText().toString());
            } else {
                onError(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            onError(null);
        }
    }

    /**
     * The error argument is ignored, which is why onResponse can pass null here.
     */
    @Override
    public void onError(VolleyError error) {
        activity.showUpdateError();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.buildProjectParams(context);
    }
}
