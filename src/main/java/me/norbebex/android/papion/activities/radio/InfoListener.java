/*
 * Shows the activity's progress bar when the player reports that buffering has started and hides
 * it when buffering ends. Every other info code is ignored, and returning false tells MediaPlayer
 * the event was not handled.
 */
package me.norbebex.android.papion.activities.radio;

import android.media.MediaPlayer;
import android.view.View;

class InfoListener implements MediaPlayer.OnInfoListener {

    final RadioOne activity;

    InfoListener(RadioOne activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                activity.progressBar.setVisibility(View.GONE);
                break;
        }
        return false;
    }

}
