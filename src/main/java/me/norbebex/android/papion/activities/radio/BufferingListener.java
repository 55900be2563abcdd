/*
 * Shows the player's buffering percentage as the secondary progress of the activity's progress
 * bar, whose maximum initViews sets to 100, and passes the value to Utils.doNothing.
 */
package me.norbebex.android.papion.activities.radio;

import android.media.MediaPlayer;

import me.norbebex.android.papion.utility.Utils;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final RadioOne activity;

    BufferingListener(RadioOne activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        activity.progressBar.setSecondaryProgress(percent);
        Utils.doNothing("Buffering", "" + percent);
    }
}
