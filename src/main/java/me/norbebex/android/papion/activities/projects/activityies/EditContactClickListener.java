/*
 * Click handler that opens EditContactActivity from AboutProjectActivity and waits for a result.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.activities.contacts.EditContactActivity;

class EditContactClickListener implements View.OnClickListener {
    // Save a reference to our AboutProjectActivity activity
    final AboutProjectActivity activity;
    EditContactClickListener(AboutProjectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent add_edit_intent = new Intent(activity.getApplicationContext(), EditContactActivity.class);
        // Android delivers the result to AboutProjectActivity's onActivityResult, tagged with
        // request code 100.
        activity.startActivityForResult(add_edit_intent,100);
    }
}
