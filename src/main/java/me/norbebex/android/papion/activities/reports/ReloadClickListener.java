/*
 * Reload button handler that asks the filter activity to load the reports again for its current
 * projectId.
 */
package me.norbebex.android.papion.activities.reports;

class ReloadClickListener implements android.view.View.OnClickListener {

    final ReportProjectsFilterAdvanceActivity activity;

    ReloadClickListener(ReportProjectsFilterAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.loadProjectReports(activity.projectId);
    }
}
