/*
 * RefreshAction that re-sends the password change through fragment.sendUpdate. It reuses the
 * RequestTracker it was built with, so the reply reaches the same handler.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestTracker;

class ProfileSecurityRetryListener implements RefreshAction {
    final ProfileAccountSecurityFragment fragment;
    final RequestTracker listener;

    ProfileSecurityRetryListener(ProfileAccountSecurityFragment fragment1, RequestTracker listener1) {
        fragment = fragment1;
        listener = listener1;
    }

    @Override
    public void refresh() {
        fragment.sendUpdate(listener);
    }
}
