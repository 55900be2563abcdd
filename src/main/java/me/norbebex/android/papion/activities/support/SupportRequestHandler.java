/*
 * Observes a support message submission. On a JSON reply whose "response" field equals 1000, it
 * clears the message field and shows a success snackbar. Any other code, a missing field, or a
 * parse failure is routed to onError. onError prints the stack trace and shows a snackbar with a
 * retry action that resubmits the message, and the request params come from the activity's current
 * form.
 */
package me.norbebex.android.papion.activities.support;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestObserver;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class SupportRequestHandler implements RequestObserver {

    final SupportMeActivity activity;

    SupportRequestHandler(SupportMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("response") == 1000) {
                // The text is cleared only on success, so after a failure it stays in place for
                // the retry.
                activity.edtMessage.setText("");
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout,
                        activity.getString(R.string.support_send_successfull));
            } else {
                onError(new VolleyError("Errors"));
            }
        } catch (Exception e) {
            // Parse and field errors are wrapped in a VolleyError so they reach the same snackbar
            // as network errors.
            onError(new VolleyError(e.getMessage()));
        }
    }

    @Override
    public void onError(VolleyError error) {
        error.printStackTrace();
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
                activity.getString(R.string.something_went_wrong_default),
                new RetryClickListener(this),
                activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.getRequestParams();
    }

}
