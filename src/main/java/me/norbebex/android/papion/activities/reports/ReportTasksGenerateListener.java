/*
 * Starts generating the tasks report on click, but only when both the start and end dates are set.
 */
package me.norbebex.android.papion.activities.reports;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

/**
 * Listener for the generate button click
 */
class ReportTasksGenerateListener implements View.OnClickListener {

    final ReportTasksActivity activity;

    ReportTasksGenerateListener(ReportTasksActivity reportTasksActivity) {
        this.activity = reportTasksActivity;
    }


    @Override
    public void onClick(View v) {
        // An empty date string means that date was never picked; a snackbar then asks for the
        // filters and no loading starts.
        if (activity.startDate.getDateTime().equals("") || activity.endDate.getDateTime().equals("")) {
            Utils.showSimpleSnackbar(activity.coordinatorLayout, activity.getString(R.string.task_report_filters_not_set));
        } else {

            activity.showLoading();
        }
    }
}
