/*
 * Retry action for SubscribeCallback: on click it repeats setMemberSubscription with the same
 * subscribe flag and member, null included.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class RetrySubscribeListener implements View.OnClickListener {

    final SubscribeCallback callback;

    RetrySubscribeListener(SubscribeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.setMemberSubscription(callback.subscribe, callback.member);
    }

}
