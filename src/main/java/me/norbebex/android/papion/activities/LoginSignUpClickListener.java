/*
 * Opens the sign-up screen for a result with request code 100, so the login activity's
 * onActivityResult can recognise this return by that code.
 */
package me.norbebex.android.papion.activities;

import android.content.Intent;
import android.view.View;

class LoginSignUpClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSignUpClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent newAcc = new Intent(activity.getApplicationContext(), SignUpActivity.class);
        activity.startActivityForResult(newAcc, 100);
    }
}
