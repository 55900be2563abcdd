/*
 * Opens the user profile screen from the dashboard with no extras, whereas the search path opens
 * the same screen with a user_id_to_view extra.
 */
package me.norbebex.android.papion.activities;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;

class ProfileClickListener implements View.OnClickListener {
    final DashboardActivity activity;

    ProfileClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent profileUser = new Intent(activity
                .getApplicationContext(), ProfileUserActivtiy.class);
        activity.startActivity(profileUser);
    }
}
