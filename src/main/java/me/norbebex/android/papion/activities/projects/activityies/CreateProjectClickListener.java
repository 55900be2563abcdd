/*
 * Click handler that calls createProject on the CreateProjectActivity given at construction on
 * every click, without checking any of the activity's state first.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

class CreateProjectClickListener implements View.OnClickListener {
    // Save a reference to our CreateProjectActivity activity
    final CreateProjectActivity activity;

    CreateProjectClickListener(CreateProjectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.createProject();
    }
}
