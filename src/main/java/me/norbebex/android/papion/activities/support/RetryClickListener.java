/*
 * Resubmits the support message when the retry action of an error snackbar is tapped. It goes
 * through the handler's activity, which reads the current form again.
 */
package me.norbebex.android.papion.activities.support;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final SupportRequestHandler listener;

    RetryClickListener(SupportRequestHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.activity.submitMessage();
    }
}
