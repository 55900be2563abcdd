/*
 * Save handler that calls fragment.submitUpdate directly, skipping the match and empty-field
 * checks of ProfileSecurityValidateClickListener.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

class ProfileSecuritySaveClickListener implements View.OnClickListener {
    final ProfileAccountSecurityFragment fragment;

    ProfileSecuritySaveClickListener(ProfileAccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitUpdate();
    }
}
