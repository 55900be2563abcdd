/*
 * RefreshAction that re-sends the account update by calling fragment.sendUpdate with the
 * RequestTracker it was built with, so the reply reaches the same handler.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestTracker;

class ProfileAccountRetryListener implements RefreshAction {
    final ProfileAccountFragment fragment;
    final RequestTracker listener;

    ProfileAccountRetryListener(ProfileAccountFragment fragment1, RequestTracker listener1) {
        fragment = fragment1;
        listener = listener1;
    }

    @Override
    public void refresh() {
        fragment.sendUpdate(listener);
    }
}
