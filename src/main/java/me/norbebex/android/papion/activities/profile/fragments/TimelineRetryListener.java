/*
 * Refresh action that re-issues the fragment's timeline request with the same RequestTracker, so a
 * retried reply is parsed and reported exactly like the first one.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestTracker;

class TimelineRetryListener implements RefreshAction {
    final ProfileActivityFragment fragment;
    final RequestTracker callback;

    TimelineRetryListener(ProfileActivityFragment fragment, RequestTracker callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        fragment.requestTimeline(callback);
    }
}
