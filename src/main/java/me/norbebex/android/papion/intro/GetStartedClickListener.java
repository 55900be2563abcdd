/*
 * Forwards each click of the intro's get-started button to IntroActivity.openLogin, which opens
 * login and ends the intro.
 */
package me.norbebex.android.papion.intro;

import android.view.View;

class GetStartedClickListener implements View.OnClickListener {
    final IntroActivity activity;

    GetStartedClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLogin();
    }
}
