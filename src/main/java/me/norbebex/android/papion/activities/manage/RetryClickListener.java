/*
 * Retry button handler for a failed user creation; it calls createUser on the activity held by the
 * given CreateUserCallback.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final CreateUserCallback createCallback;

    RetryClickListener(CreateUserCallback createCallback) {
        this.createCallback = createCallback;

    }

    @Override
    public void onClick(View v) {
        createCallback.activity.createUser();
    }
}
