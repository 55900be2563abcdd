/*
 * Sends a click on the play button to RadioOne.startPlayback, which swaps the button states and
 * prepares the stream asynchronously.
 */
package me.norbebex.android.papion.activities.radio;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final RadioOne activity;

    PlayClickListener(RadioOne activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startPlayback();
    }
}
