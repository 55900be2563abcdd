/*
 * Click handler that calls refreshProjectTasks on ViewProjectActivity.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

class ProjectRefreshClickListener implements View.OnClickListener {
    final ViewProjectActivity activity;

    ProjectRefreshClickListener(ViewProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshProjectTasks();
    }
}
