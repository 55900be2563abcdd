/*
 * Keeps the confirm-password field's error in step with the new-password field. After each edit it
 * compares both texts, whichever field changed, and shows or clears the mismatch error on
 * confirmLayout.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import me.norbebex.android.papion.R;

class PasswordMatchTextWatcher implements TextWatcher {
    final ProfileAccountSecurityFragment fragment;

    PasswordMatchTextWatcher(ProfileAccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty confirm field changes nothing, so an error set earlier stays. With new "abc",
        // confirm "ab" sets the error and confirm "abc" clears it.
        if (fragment.confirmPasswordInput.getText().toString().length() == 0) {

        } else {
            //Check if the two passwords match
            if (!fragment.newPasswordInput.getText().toString().equals(fragment.confirmPasswordInput.getText().toString())) {
                fragment.confirmLayout.setErrorEnabled(true);
                fragment.confirmLayout.setError(fragment.getString(R.string.passwords_not_match));
            } else {
                fragment.confirmLayout.setError(null);
                fragment.confirmLayout.setErrorEnabled(false);
            }

        }

    }
}
