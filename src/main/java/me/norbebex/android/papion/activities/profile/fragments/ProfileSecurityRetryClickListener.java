/*
 * Retry button handler for the security fragment's no-internet view. It runs the stored
 * RefreshAction only once the network is available; otherwise the tap does nothing.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class ProfileSecurityRetryClickListener implements View.OnClickListener {
    final ProfileAccountSecurityFragment fragment;
    final RefreshAction retryListener;

    ProfileSecurityRetryClickListener(ProfileAccountSecurityFragment fragment1, RefreshAction listener) {
        fragment = fragment1;
        retryListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isNetworkAvailable(fragment.getActivity())) {
            fragment.noInternetLayout.setVisibility(View.GONE);
            // Clearing the handler before refreshing means repeated taps cannot queue a second
            // update.
            fragment.noInternetButton.setOnClickListener(null);
            retryListener.refresh();
        }
    }
}
