/*
 * Sends a click on the stop button to RadioOne.stopPlayback, which stops, releases and recreates
 * the player and resets the buttons.
 */
package me.norbebex.android.papion.activities.radio;

import android.view.View;

class StopClickListener implements View.OnClickListener {

    final RadioOne activity;

    StopClickListener(RadioOne activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback();
    }
}
