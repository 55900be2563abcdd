/*
 * Handles the sign-up server's reply. Code 1000 opens a success dialog whose OK button returns the
 * username to the login screen. Code -100 reports that the username is taken. Other codes and
 * parse failures hide the spinner.
 */
package me.norbebex.android.papion.activities;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

import org.json.JSONObject;

class SignUpResponseListener implements Response.Listener<String> {
    final SignUpActivity activity;

    SignUpResponseListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        /*converting string response to json object and changing activity*/
        Utils.doNothing("Signup", String.valueOf(response));
        try {
            JSONObject jResponse = new JSONObject(response);
            // 1000 means the company was created.
            if (jResponse.getInt("response") == 1000) {
                /*move to login*/
                /*show a custom dialog to do it */
                YesNoDialog dialog = YesNoDialog.newInstance(activity);
                dialog.setPositiveButton(R.string.ok, new SignUpDialogOkListener(this, dialog));
                // The dialog cannot be cancelled and has no negative button, so OK is the only way
                // to close it.
                dialog.setCancelable(false);
                dialog.hideNegativeButton();
                dialog.setTitle(R.string.company_created_successfully);
                dialog.setMessage(R.string.company_created_successfully_msg);
                dialog.show();
            } else if (jResponse.getInt("response") == -100) {
                /*user exist*/
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.username_exist));
                // The username field gets focus so the user can pick another name.
                activity.edtUsername.requestFocus();
            } else
                activity.loading.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            // An unparsable reply only hides the spinner and shows no message.
            activity.loading.setVisibility(View.INVISIBLE);
        }
    }
}
