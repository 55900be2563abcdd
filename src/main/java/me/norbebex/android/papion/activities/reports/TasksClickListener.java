/*
 * Click handler that shows the tasks report activity's date picker, passing a
 * GeneralStartDateListener created with this listener to receive the choice.
 */
package me.norbebex.android.papion.activities.reports;

class TasksClickListener implements android.view.View.OnClickListener {

    final ReportTasksActivity activity;

    TasksClickListener(ReportTasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.showDatePicker(new GeneralStartDateListener(this));
    }
}
