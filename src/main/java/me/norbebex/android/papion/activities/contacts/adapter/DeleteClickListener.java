/*
 * Click handler for a contact row's delete button. It passes the contact and the adapter index
 * captured at bind time to the activity's confirmDelete.
 */
package me.norbebex.android.papion.activities.contacts.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.contacts.ManageContactsActivity;
import me.norbebex.android.papion.model.ProjectContact;

class DeleteClickListener implements View.OnClickListener {

final ContactViewHolder holder;
final ManageContactsActivity activity;
final ProjectContact contact;
final int pos;

        DeleteClickListener(ContactViewHolder holder, ManageContactsActivity activity, ProjectContact contact, int pos) {

        this.holder = holder;
        this.activity = activity;
        this.contact = contact;
        this.pos = pos;
        }

        @Override
        public void onClick(View v) {

        activity.confirmDelete(contact, pos);
        }
}
