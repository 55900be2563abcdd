/*
 * Retry action for the timeline that calls fetchTimeline again with the same reporter, so the
 * retry reuses its request code and response handling.
 */
package me.norbebex.android.papion.activities.main.fragments;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestReporter;

class TimelineRetryCallback implements RefreshAction {
    final TimelineFragment fragment;
    final RequestReporter request;

    TimelineRetryCallback(TimelineFragment fragment, RequestReporter request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void refresh() {
        fragment.fetchTimeline(request);
    }
}
