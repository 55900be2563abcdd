/*
 * getParams supplies task.buildRemoveParams. A reply code of 1000 leads to onBackPressed, while
 * any other code or unparsable JSON is routed to onError with null. onError shows an error
 * snackbar whose retry button, through RetryDeleteListener, calls activity.deleteTask again.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the request built from buildRemoveParams; on success it shows a message
 * and leaves the screen at once.
 */
class DeleteTaskCallback implements RequestReporter {

    final ViewTaskActivity activity;

    DeleteTaskCallback (ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject loginResponse = new JSONObject(response);
            int responseCode = loginResponse.getInt("response");
            if (responseCode == 1000) {
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout,
                        activity.getResources().getString(R.string.success_delete_task));
                // No delay here, unlike ArchiveTaskCallback, so onBackPressed runs in the same
                // call that shows the snackbar.
                activity.onBackPressed();
            } else {
                onError(null);
            }
        } catch (JSONException err) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Only Volley failures carry an error; the response path passes null.
        if (error != null) {
            error.printStackTrace();
        }
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
                activity.getResources().getString(R.string.error_task_task),
                new RetryDeleteListener(this),
                activity.getResources().getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.task.buildRemoveParams(context);
    }

}
