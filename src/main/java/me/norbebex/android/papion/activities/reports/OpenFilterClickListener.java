/*
 * Opens the advanced filter screen for the project currently chosen in the report activity,
 * passing its id and name as intent extras.
 */
package me.norbebex.android.papion.activities.reports;

class OpenFilterClickListener implements android.view.View.OnClickListener {

    final ReportProjectsActivity activity;

    OpenFilterClickListener(ReportProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(activity.getApplicationContext(), ReportProjectsFilterAdvanceActivity.class);
        // selectedOption and pendingFilter are set together when a project entry is clicked, so
        // both extras describe the same project.
        intent.putExtra("param_project_id", activity.selectedOption);
        intent.putExtra("param_project_name", activity.pendingFilter);
        activity.startActivity(intent);
    }
}
