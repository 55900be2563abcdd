/*
 * Opens the sign-up screen for a result with request code 100, making the same request as the
 * other sign-up click listener.
 */
package me.norbebex.android.papion.activities;

import android.content.Intent;
import android.view.View;

class SignUpButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SignUpButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), SignUpActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
