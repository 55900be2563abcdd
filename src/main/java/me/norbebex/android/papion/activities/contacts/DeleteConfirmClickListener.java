/*
 * Positive button of the delete dialog: it carries the contact, its list position and the dialog
 * itself into a new DeleteContactCallback and sends the request through
 * ManageContactsActivity.requestContacts. The dialog stays open here; the callback dismisses it
 * only on success.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

import me.norbebex.android.papion.model.ProjectContact;
import me.norbebex.android.papion.utility.YesNoDialog;

class DeleteConfirmClickListener implements View.OnClickListener {
    final ManageContactsActivity activity;
    final int position;
    final YesNoDialog dialog;
    final ProjectContact contact;

    DeleteConfirmClickListener(ManageContactsActivity activity, YesNoDialog dialog, int position, ProjectContact contact) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestContacts(new DeleteContactCallback(this));
    }
}
