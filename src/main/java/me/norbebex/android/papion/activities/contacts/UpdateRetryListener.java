/*
 * Snackbar retry action that asks the activity owning the failed update callback to run
 * updateContact again.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

class UpdateRetryListener implements View.OnClickListener {
    final UpdateContactCallback callback;

    UpdateRetryListener(UpdateContactCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.updateContact();
    }
}
