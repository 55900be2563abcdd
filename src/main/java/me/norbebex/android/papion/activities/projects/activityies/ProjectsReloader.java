/*
 * Wraps a reload of the project list as a RefreshAction: the RequestReporter fixed at construction
 * is passed to activity.reloadProjects each time refresh runs, so repeated refreshes report to the
 * same callback.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestReporter;

class ProjectsReloader implements RefreshAction {
    final ProjectsListActivity activity;
    final RequestReporter callback;

    ProjectsReloader(ProjectsListActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        activity.reloadProjects(callback);
    }
}
