/*
 * Retry action for a failed delete: it calls confirmDelete with the same contact and position, so
 * the user confirms again before a new request goes out.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

class DeleteRetryListener implements View.OnClickListener {
    final DeleteContactCallback callback;

    DeleteRetryListener(DeleteContactCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.parent.activity.confirmDelete(this.callback.parent.contact, this.callback.parent.position);
    }
}
