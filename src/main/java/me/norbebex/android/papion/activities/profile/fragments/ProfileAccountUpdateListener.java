/*
 * Branches on the integer response field of the server's JSON reply. On 1000 it copies the edited
 * name and profession into the host activity's header and into SettingsManager, then shows a
 * success snackbar. -100 and -200 get their own snackbars. Any other code, and any failure while
 * handling the reply, goes through onError to fragment.showUpdateError.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.callback.RequestTracker;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

/**
 * Handles the account-update reply. It also supplies the POST parameters through getParams.
 */
class ProfileAccountUpdateListener implements RequestTracker {
    final ProfileAccountFragment fragment;

    ProfileAccountUpdateListener(ProfileAccountFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A body that is not JSON, or has no integer response field, throws JSONException,
            // which the catch below turns into onError(null).
            JSONObject jObj = new JSONObject(response);
            //Check the response
            if (jObj.getInt("response") == 1000) {
                // Role 1 shows companyNameInput in the header and stores nameInput alone. Other
                // roles show and store name and surname joined by a space, so "Ana" and "Lee" give
                // "Ana Lee", and they also set the header profession.
                if (SettingsManager.getUserRole(fragment.getActivity()) == 1) {
                    ((ProfileUserActivtiy)fragment.getActivity()).txtName.setText(String.valueOf(fragment.companyNameInput.getText().toString()));
                    SettingsManager.setUserName(fragment.getActivity(), String.valueOf(fragment.nameInput.getText().toString()));
                    SettingsManager.setUserProfession(fragment.getActivity(), fragment.professionInput.getText().toString());
                } else {
                    ((ProfileUserActivtiy)fragment.getActivity()).txtName.setText(fragment.nameInput.getText().toString() + " " + fragment.surnameInput.getText().toString());
                    ((ProfileUserActivtiy)fragment.getActivity()).txtProfession.setText(fragment.professionInput.getText().toString());
                    SettingsManager.setUserName(fragment.getActivity(), String.valueOf(fragment.nameInput.getText().toString() + " " + fragment.surnameInput.getText().toString()));
                    SettingsManager.setUserProfession(fragment.getActivity(), fragment.professionInput.getText().toString());
                }

                Utils.showSimpleSnackbar(((ProfileUserActivtiy) fragment.getActivity()).mCoordinatorLayout,
                        fragment.getString(R.string.success_update_user_details));
            } else if (jObj.getInt("response") == -100) {
                Utils.showSimpleSnackbar(((ProfileUserActivtiy) fragment.getActivity()).mCoordinatorLayout,
                        fragment.getString(R.string.username_exist));
            } else if (jObj.getInt("response") == -200) {
                Utils.showSimpleSnackbar(((ProfileUserActivtiy) fragment.getActivity()).mCoordinatorLayout,
                        fragment.getString(R.string.error_password));
            } else {
                // Any code other than 1000, -100 and -200 is handled like a network failure.
                // onError receives null here, so it must not depend on its argument.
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
        // The Context argument is unused, and the fragment builds the map.
        return fragment.buildUpdateParams();
    }
}
