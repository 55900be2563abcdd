/*
 * Starts the activity's current player once asynchronous preparation finishes, so sound begins
 * only after the prepareAsync call in startPlayback completes.
 */
package me.norbebex.android.papion.activities.radio;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    final RadioOne activity;

    PreparedListener(RadioOne activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.mediaPlayer.start();
    }
}
