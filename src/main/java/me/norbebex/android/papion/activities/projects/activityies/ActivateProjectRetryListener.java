package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

/**
 * Retry action after a failed activate request; it calls activateProject.
 */
class ActivateProjectRetryListener implements View.OnClickListener {
    final ActivateProjectCallback parent;

    ActivateProjectRetryListener(ActivateProjectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.activateProject();
    }
}
