/*
 * Handles the send button. The message is submitted only when its text is not exactly empty.
 */
package me.norbebex.android.papion.activities.support;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final SupportMeActivity activity;

    SendClickListener(SupportMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // There is no trim, so text made only of spaces is still sent.
        if (!activity.edtMessage.getText().toString().equals("")) {
            activity.submitMessage();
        }
    }
}
