/*
 * Handles taps on the timeline's no-internet button: while offline a tap does nothing, and once
 * online it hides the layout, detaches itself so repeat taps do nothing, and runs the retry.
 */
package me.norbebex.android.papion.activities.main.fragments;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class TimelineRetryClickListener implements View.OnClickListener {
    final TimelineFragment fragment;
    final RefreshAction retryAction;

    TimelineRetryClickListener(TimelineFragment fragment, RefreshAction retryAction) {
        this.fragment = fragment;
        this.retryAction = retryAction;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isNetworkAvailable(fragment.getActivity())) {
            fragment.noInternetLayout.setVisibility(View.GONE);

            // If the device is offline again by then, fetchTimeline shows the layout and attaches
            // a new listener.
            fragment.noInternetButton.setOnClickListener(null);

            retryAction.refresh();
        }
    }
}
