/*
 * Opens the reports screen from the dashboard on click, with no extras, leaving the dashboard
 * beneath it.
 */
package me.norbebex.android.papion.activities;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.activities.reports.ReportsMainActivity;

class ReportsClickListener implements View.OnClickListener {
    final DashboardActivity activity;

    ReportsClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(),
                ReportsMainActivity.class);
        activity.startActivity(intent);
    }
}
