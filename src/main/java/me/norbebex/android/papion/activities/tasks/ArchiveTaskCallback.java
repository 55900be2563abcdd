/*
 * Handles the reply to the archive request whose parameters come from task.buildArchiveParams. A
 * reply with response code 1000 shows a success snackbar and, 3000 ms later, leaves the screen
 * through ArchiveExitRunnable. Any other code or unparsable JSON goes to onError with null, as a
 * network error does with its VolleyError. onError shows an error snackbar whose retry button
 * sends the request again through RetryArchiveListener.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class ArchiveTaskCallback implements RequestReporter {

    final ViewTaskActivity activity;

    ArchiveTaskCallback(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject loginResponse = new JSONObject(response);
            int responseCode = loginResponse.getInt("response");
            if (responseCode == 1000) {
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout,
                        activity.getResources().getString(R.string.success_archive_task));
                // Posting with a delay leaves the success snackbar on screen for three seconds
                // before the screen closes.
                new Handler().postDelayed(new ArchiveExitRunnable(this), 3000L);
            } else {
                onError(null);
            }
        } catch (JSONException err) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The response path passes null, so only a Volley failure has a trace to print.
        if (error != null) {
            error.printStackTrace();
        }
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
                activity.getResources().getString(R.string.error_archive_task),
                new RetryArchiveListener(this),
                activity.getResources().getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.task.buildArchiveParams(context);
    }

}
