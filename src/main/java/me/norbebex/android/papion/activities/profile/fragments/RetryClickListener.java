/*
 * Handles a tap on the fragment's no-internet retry button. When the network is back it hides the
 * no-internet layout, detaches itself from the button and runs the refresh action it was built
 * with.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class RetryClickListener implements View.OnClickListener {
    final ProfileActivityFragment fragment;
    final RefreshAction callback;

    RetryClickListener(ProfileActivityFragment fragment, RefreshAction callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Without a network the tap does nothing, so the layout and this listener stay in place
        // for another try.
        if (Utils.isNetworkAvailable(fragment.getActivity())) {
            fragment.noInternetLayout.setVisibility(View.GONE);
            fragment.noInternetButton.setOnClickListener(null);
            callback.refresh();
        }
    }
}
