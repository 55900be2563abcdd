/*
 * Starts a login when every field is filled. Otherwise it moves focus to the username field and
 * shows the login error in a snackbar.
 */
package me.norbebex.android.papion.activities;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

class SignInClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SignInClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.hasEmptyFields()) {
            activity.btnSignin.setEnabled(false);
            activity.attemptLogin();
            activity.btnSignin.setEnabled(true);
        } else {
            // Focus always goes to the username field, whichever field was left empty.
            activity.edt_username.requestFocus();
            Utils.showSimpleSnackbar(activity.mCoordinatorLayout, Utils.getStringResource(activity
                    .getApplicationContext(), R.string.errorlogin));
        }
    }
}
