/*
 * On click, asks the tasks report activity to show its date picker with a TasksEndDateListener,
 * which receives the chosen date and time and reaches the activity through this listener's
 * activity field.
 */
package me.norbebex.android.papion.activities.reports;

import android.view.View;

/**
 * Opens the date picker for the end date
 */
class ReportTasksDateClickListener implements View.OnClickListener {

    final ReportTasksActivity activity;

    ReportTasksDateClickListener(ReportTasksActivity reportTasksActivity) {
        this.activity = reportTasksActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showDatePicker(new TasksEndDateListener(this));
    }

}
