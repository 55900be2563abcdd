/*
 * Snackbar retry action that asks the activity owning the failed create callback to run
 * createContact again.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

class CreateRetryListener implements View.OnClickListener {
    final CreateContactCallback callback;

    CreateRetryListener(CreateContactCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.createContact();
    }
}
