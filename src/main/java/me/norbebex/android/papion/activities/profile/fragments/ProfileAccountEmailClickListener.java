/*
 * Handles the save tap on the account form. It checks the email text with EmailValidator, then
 * either reports it as wrong or hands off to fragment.submitUpdate.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.utility.EmailValidator;
import me.norbebex.android.papion.utility.Utils;

class ProfileAccountEmailClickListener implements View.OnClickListener {
    final ProfileAccountFragment fragment;

    ProfileAccountEmailClickListener(ProfileAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no user on the host activity the tap is ignored. The cast needs the host to be
        // ProfileUserActivtiy.
        if (((ProfileUserActivtiy) fragment.getActivity()).user != null) {
            //Check if the email is incorrect
            if (!new EmailValidator().validate(fragment.emailInput.getText().toString())) {
                Utils.showSimpleSnackbar(((ProfileUserActivtiy) fragment.getActivity()).mCoordinatorLayout, fragment.getString(R.string.email_incorrect));
                // Focus goes back to the email field so it can be corrected.
                fragment.emailInput.requestFocus();
            } else {
                fragment.submitUpdate();
            }
        }
    }
}
