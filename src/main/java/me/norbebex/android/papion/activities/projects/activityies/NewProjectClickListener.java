/*
 * Starts CreateProjectActivity from the project list on tap, setting createRequested on the list
 * activity before the transition so the flag is already true when the list screen is left.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Intent;
import android.view.View;

class NewProjectClickListener implements View.OnClickListener {
    final ProjectsListActivity activity;

    NewProjectClickListener(ProjectsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Remember that the create screen was opened
        activity.createRequested = true;
        //Intent transition to Create Project
        Intent createIntent = new Intent(activity.getApplicationContext(), CreateProjectActivity.class);
        activity.startActivity(createIntent);
    }
}
