/*
 * Opens EditContactActivity from the create-project screen when the add-contact control is tapped,
 * using request code 100 so the result comes back to CreateProjectActivity under that code.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.activities.contacts.EditContactActivity;

class AddContactClickListener implements View.OnClickListener{
    final CreateProjectActivity activity;

    AddContactClickListener(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Go to the client edit screen
        Intent createIntent = new Intent(activity.getApplicationContext(), EditContactActivity.class);
        activity.startActivityForResult(createIntent, 100);
    }
}
