/*
 * Reads the server's JSON reply to a password change and supplies the POST parameters from
 * fragment.buildUpdateParams. Code 1000 shows a success snackbar and empties the three password
 * fields, and -200 shows the password error. Any other code, or a parse failure, ends in
 * fragment.showUpdateError.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.model.callback.RequestTracker;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class ProfileSecurityUpdateListener implements RequestTracker {
    final ProfileAccountSecurityFragment fragment;

    ProfileSecurityUpdateListener(ProfileAccountSecurityFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            //Check the response
            if (jObj.getInt("response") == 1000) {
                Utils.showSimpleSnackbar(((ProfileUserActivtiy) fragment.getActivity()).mCoordinatorLayout,
                        fragment.getString(R.string.success_update_user_details));
                // Confirm is emptied before new, so a PasswordMatchTextWatcher on these fields
                // sees an empty confirm field and sets no mismatch error.
                fragment.oldPasswordInput.setText("");
                fragment.confirmPasswordInput.setText("");
                fragment.newPasswordInput.setText("");
            } else if (jObj.getInt("response") == -200) {
                Utils.showSimpleSnackbar(((ProfileUserActivtiy) fragment.getActivity()).mCoordinatorLayout,
                        fragment.getString(R.string.error_password));
            } else {
                // Unlike the account listener, there is no case for -100 here, so it falls into
                // this generic error path.
                onError(null);
                return;
            }
        } catch (Exception ex) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError e) {
        fragment.showUpdateError();
    }

    @Override
    public Map<String, String> getParams(Context activity) {
        return fragment.buildUpdateParams();
    }
}
