/*
 * RequestReporter for the activate-project request from AboutProjectActivity. getParams supplies
 * the request fields from the project's buildActivateParams. onResponse parses the JSON reply and,
 * when the response field is 1000, shows a single-button OK dialog whose listener marks the
 * project active. Any other code, a parse failure or a Volley error ends in onError, which shows a
 * snackbar whose retry calls activateProject again through ActivateProjectRetryListener.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

import org.json.JSONObject;

class ActivateProjectCallback implements RequestReporter {
    final AboutProjectActivity activity;

    ActivateProjectCallback(AboutProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            // A reply such as {"response":1000} counts as success. {"response":500} goes to
            // onError, and a body without that key makes getInt throw into the catch, which also
            // calls onError.
            if (result.getInt("response") == 1000) {
                YesNoDialog confirm = YesNoDialog.create(activity);
                confirm.setPositiveButton(R.string.ok, new ActivateProjectConfirmListener(this, confirm));
                // The dialog cannot be cancelled and has no negative button, so OK is its only
                // exit, and that is where the project's archived flag is cleared.
                confirm.setCancelable(false);
                confirm.hideNegativeButton();
                confirm.setTitle(R.string.project_is_active);
                confirm.show();
            } else { // show retry callbak
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override

    public void onError(VolleyError error) {
        // The error argument is not inspected, so the same snackbar appears for server codes,
        // parse errors and network errors alike.
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
                activity.getString(R.string.error_active_project),
                new ActivateProjectRetryListener(this),
                activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        return activity.project.buildActivateParams(ctx);
    }
}
