/*
 * Handles a click in the create dialog by closing that dialog and opening the project-creation
 * screen from the dashboard.
 */
package me.norbebex.android.papion.activities;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.activities.projects.activityies.CreateProjectActivity;
import me.norbebex.android.papion.utility.CreateTaskProjectDialog;

class CreateProjectClickListener implements View.OnClickListener {
    final DashboardActivity activity;
    final CreateTaskProjectDialog dialog;

    CreateProjectClickListener(DashboardActivity activity, CreateTaskProjectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), CreateProjectActivity.class);
        // The dialog is dismissed before the new screen is started, so it is not left showing over
        // the dashboard behind it.
        dialog.dismiss();
        activity.startActivity(intent);
    }
}
