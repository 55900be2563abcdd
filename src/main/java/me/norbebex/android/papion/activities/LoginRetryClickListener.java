/*
 * On click, shows the sign-in form through fadeInSignIn, but only while the login activity's
 * signInActive flag is false.
 */
package me.norbebex.android.papion.activities;

import android.view.View;

class LoginRetryClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRetryClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.signInActive)
            activity.fadeInSignIn();
    }
}
