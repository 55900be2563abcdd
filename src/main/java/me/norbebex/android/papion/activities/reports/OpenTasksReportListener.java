/*
 * Opens the tasks report screen on click, building the intent from the application context of the
 * reports main activity and starting it from that activity.
 */
package me.norbebex.android.papion.activities.reports;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for the tasks reports page
 */

class OpenTasksReportListener implements View.OnClickListener {

    final ReportsMainActivity activity;

    OpenTasksReportListener(ReportsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ReportTasksActivity.class);
        activity.startActivity(intent);
    }
}
