/*
 * Handles the reply to updating the contact open in EditContactActivity. A 1000 response shows a
 * success snackbar. Any other code or a parse failure shows an error snackbar whose retry calls
 * updateContact again. Unlike creation, the form fields are left as they are.
 */
package me.norbebex.android.papion.activities.contacts;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class UpdateContactCallback implements RequestListener {
    final EditContactActivity activity;

    UpdateContactCallback(EditContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (new JSONObject(response).getInt("response") == 1000) {
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.contact_update_successfull));
            } else {
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout, activity.getString(R.string.error_update_contact), new UpdateRetryListener(this), activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The params are read from activity.contact when the request is built, not captured when
        // this callback is made.
        return activity.contact.buildUpdateContactParams(context);
    }
}
