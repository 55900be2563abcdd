/*
 * Opens the project list screen from the dashboard, passing 1 under the extra_data key.
 */
package me.norbebex.android.papion.activities;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.activities.projects.activityies.ProjectsListActivity;

class ProjectsListClickListener implements View.OnClickListener {
    final DashboardActivity activity;

    ProjectsListClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity
                .getApplicationContext(), ProjectsListActivity.class);
        // The main-dashboard click handler passes 0 under the same key to a different screen.
        intent.putExtra("extra_data", 1);
        activity.startActivity(intent);
    }
}
