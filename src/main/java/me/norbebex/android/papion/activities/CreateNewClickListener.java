package me.norbebex.android.papion.activities;

import android.view.View;

/**
 * Opens the create dialog, where the user picks a project or a task.
 */
class CreateNewClickListener implements View.OnClickListener {
    final DashboardActivity activity;

    /**
     * Wired to the floating create button in DashboardActivity.setupHeader.
     */
    CreateNewClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCreateDialog();
    }
}
