/*
 * View-more handler for the profile timeline. It sets timelineLoading before calling
 * loadTimeline(106), so taps made while the flag stays true start no second request.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

class ProfileTimelineMoreClickListener implements View.OnClickListener {
    final ProfileActivityFragment fragment;

    ProfileTimelineMoreClickListener(ProfileActivityFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.timelineLoading) {
            fragment.timelineLoading = true;
            fragment.loadTimeline(106);
        }
    }
}
