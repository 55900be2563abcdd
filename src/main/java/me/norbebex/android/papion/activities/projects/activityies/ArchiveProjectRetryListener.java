package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

/**
 * Retry action after a failed archive request; it calls archiveProject.
 */
class ArchiveProjectRetryListener implements View.OnClickListener {
    final ArchiveProjectCallback parent;

    ArchiveProjectRetryListener(ArchiveProjectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.archiveProject();
    }
}
