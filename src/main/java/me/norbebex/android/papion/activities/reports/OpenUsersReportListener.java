/*
 * Opens the users report screen on click, building the intent from the application context of the
 * reports main activity and starting it from that activity.
 */
package me.norbebex.android.papion.activities.reports;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for the users reports page
 */

class OpenUsersReportListener implements View.OnClickListener {

    final ReportsMainActivity activity;

    OpenUsersReportListener(ReportsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ReportUsersActivity.class);
        activity.startActivity(intent);
    }
}
