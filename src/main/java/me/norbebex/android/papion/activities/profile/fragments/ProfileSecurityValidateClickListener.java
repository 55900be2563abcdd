/*
 * Checks the password form before submitting. A mismatch between new and confirm is tested first,
 * then any empty field, and only a form that passes both reaches fragment.submitUpdate.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.utility.Utils;

class ProfileSecurityValidateClickListener implements View.OnClickListener {
    final ProfileAccountSecurityFragment fragment;

    ProfileSecurityValidateClickListener(ProfileAccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The order matters. New "a" with an empty confirm shows the mismatch error, while new and
        // confirm both empty pass this test and get the empty-fields snackbar.
        if (!fragment.newPasswordInput.getText().toString().equals(fragment.confirmPasswordInput.getText().toString())) {
            fragment.confirmLayout.setErrorEnabled(true);
            fragment.confirmLayout.setError(fragment.getString(R.string.passwords_not_match));
        } else if (fragment.newPasswordInput.getText().toString().equals("") ||
                fragment.oldPasswordInput.getText().toString().equals("") ||
                fragment.confirmPasswordInput.getText().toString().equals("")) {
            Utils.showSimpleSnackbar(((ProfileUserActivtiy) fragment.getActivity()).mCoordinatorLayout, fragment.getString(R.string.empty_fileds));
        } else {
            // A mismatch error left from an earlier tap is cleared before the update goes out.
            fragment.confirmLayout.setError(null);
            fragment.confirmLayout.setErrorEnabled(false);

            fragment.submitUpdate();
        }
    }
}
