/*
 * Click handler for a contact row's edit button. It keeps the bound contact and passes it to the
 * activity's openEditContact.
 */
package me.norbebex.android.papion.activities.contacts.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.contacts.ManageContactsActivity;
import me.norbebex.android.papion.model.ProjectContact;

class EditClickListener implements View.OnClickListener {

final ContactViewHolder holder;
final ManageContactsActivity activity;
final ProjectContact dep;

        EditClickListener(ContactViewHolder holder, ManageContactsActivity activity, ProjectContact dep) {
        this.holder = holder;
        this.activity = activity;
        this.dep = dep;
        }

        @Override
        public void onClick(View v) {
        activity.openEditContact(dep);
        }
}
