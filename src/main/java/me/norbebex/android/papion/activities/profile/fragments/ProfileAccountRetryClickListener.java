/*
 * Click handler for the account fragment's no-internet retry button. It runs the stored
 * RefreshAction only when the network is available.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class ProfileAccountRetryClickListener implements View.OnClickListener {
    final ProfileAccountFragment fragment;
    final RefreshAction retryListener;

    ProfileAccountRetryClickListener(ProfileAccountFragment fragment1, RefreshAction listener) {
        fragment = fragment1;
        retryListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isNetworkAvailable(fragment.getActivity())) {
            fragment.noInternetLayout.setVisibility(View.GONE);
            // The handler removes itself so a second tap cannot start another refresh. With no
            // network the tap does nothing and the layout stays shown.
            fragment.noInternetButton.setOnClickListener(null);
            retryListener.refresh();
        }
    }
}
