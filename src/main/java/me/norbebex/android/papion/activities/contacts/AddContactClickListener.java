/*
 * Opens EditContactActivity with no contact in the intent, so the editor starts empty for a new
 * contact.
 */
package me.norbebex.android.papion.activities.contacts;

import android.content.Intent;
import android.view.View;

class AddContactClickListener implements View.OnClickListener {
    final ManageContactsActivity activity;

    AddContactClickListener(ManageContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing the flag makes ManageContactsActivity.onStart fetch the list again on return,
        // so a contact created in the editor shows up.
        this.activity.contactsLoaded = false;
        Intent intent = new Intent(this.activity.getApplicationContext(), EditContactActivity.class);
        this.activity.startActivity(intent);
    }
}
