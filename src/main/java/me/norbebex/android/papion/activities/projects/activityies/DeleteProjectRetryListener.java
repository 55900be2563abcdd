package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

/**
 * Retry action after a failed delete request; it calls deleteProject.
 */
class DeleteProjectRetryListener implements View.OnClickListener {
    final DeleteProjectCallback parent;

    DeleteProjectRetryListener(DeleteProjectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.deleteProject();
    }
}
