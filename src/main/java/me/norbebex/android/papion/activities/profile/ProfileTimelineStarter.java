/*
 * Delayed retry of the profile's timeline load, posted while the activity tab has no view yet, and
 * skipped once the activity is finishing.
 */
package me.norbebex.android.papion.activities.profile;

class ProfileTimelineStarter implements Runnable {
    final ProfileUserActivtiy activity;

    ProfileTimelineStarter(ProfileUserActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.loadTimeline();
        }
    }
}
