/*
 * Closes the sign-up success dialog and returns the new username to the screen that started
 * sign-up, as a RESULT_OK extra named "username".
 */
package me.norbebex.android.papion.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class SignUpDialogOkListener implements View.OnClickListener {
    final SignUpResponseListener outer;
    final YesNoDialog dialog;

    SignUpDialogOkListener(SignUpResponseListener outer, YesNoDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Reuses the activity's own intent as the result. LoginActivity reads the "username" extra
        // when it receives RESULT_OK.
        Intent returnIntent = outer.activity.getIntent();
        returnIntent.putExtra("username", outer.activity.edtUsername.getText().toString());
        outer.activity.setResult(Activity.RESULT_OK, returnIntent);
        // Finishes through onBackPressed so the exit slide transition still plays.
        outer.activity.onBackPressed();
    }
}
