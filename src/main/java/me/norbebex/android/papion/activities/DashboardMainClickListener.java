/*
 * Opens the main dashboard screen from a click, passing the value 0 under the extra_data key.
 */
package me.norbebex.android.papion.activities;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.activities.main.DashboardMainActivity;

class DashboardMainClickListener implements View.OnClickListener {
    final DashboardActivity activity;

    DashboardMainClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity
                .getApplicationContext(), DashboardMainActivity.class);
        // The projects-list click handler passes 1 under the same key.
        intent.putExtra("extra_data", 0);
        activity.startActivity(intent);
    }
}
