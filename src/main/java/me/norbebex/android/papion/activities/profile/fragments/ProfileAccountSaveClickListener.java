/*
 * Save button handler that calls fragment.submitUpdate directly, without the user and email checks
 * made by ProfileAccountEmailClickListener.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

class ProfileAccountSaveClickListener implements View.OnClickListener {
    final ProfileAccountFragment fragment;

    ProfileAccountSaveClickListener(ProfileAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitUpdate();
    }
}
