/*
 * Validates the sign-up form when save is pressed and shows one snackbar for the first problem
 * found. Only a fully valid form reaches attemptSignUp.
 */
package me.norbebex.android.papion.activities;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.UsernameValidator;
import me.norbebex.android.papion.utility.EmailValidator;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.ValidatePhoneNumber;

class SignUpClickListener implements View.OnClickListener {
    final SignUpActivity activity;

    SignUpClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checks run in the order name, phone, password, username, email, confirmation. The &&
        // chain stops at the first empty field, which isFieldEmpty has just focused.
        if (!activity.isFieldEmpty(activity.edtName) && !activity.isFieldEmpty(activity.edtPhone) && !activity.isFieldEmpty(activity.edtPassword) && !activity.isFieldEmpty(activity.edtUsername) && !activity.isFieldEmpty(activity.edtEmail) && !activity.isFieldEmpty(activity.edtConfirmPass)) {

            // Once no field is empty, the checks run in order: password match, phone, email,
            // password length, then username. Only the first failure is reported.
            if (!activity.edtPassword.getText().toString().equals(activity.edtConfirmPass.getText().toString())) {
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.passwords_not_match));
                activity.edtConfirmPass.requestFocus();
            } else if (!ValidatePhoneNumber.isValid(activity.edtPhone.getText().toString())) {
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.phone_not_vaild));
                activity.edtPhone.requestFocus();
            } else if (!new EmailValidator().validate(activity.edtEmail.getText().toString())) {
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.email_incorrect));
                activity.edtEmail.requestFocus();
            } else if (activity.edtPassword.getText().length() < 6) {
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.password_is_short));
                activity.edtPassword.requestFocus();
            } else if (activity.edtUsername.getText().toString().contains(" ") || activity.edtUsername.getText().length() < 6 || !new UsernameValidator().matchesUsername(activity.edtUsername.getText().toString())) {
                // wrong username.
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.username_incorrect));
                // The username is rejected if it contains a space, is shorter than 6 characters or
                // fails UsernameValidator.
                activity.edtUsername.requestFocus();
            } else {
                /*just networking call*/
                activity.attemptSignUp();
            }
        } else {
            // Shown when any required field is empty; website and location are not checked.
            Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.empty_fileds));
        }
    }
}
