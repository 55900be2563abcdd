package me.norbebex.android.papion.activities.manage;

import android.content.Intent;
import android.view.View;

/**
 * Opens EditUserActivity with no user extra when the users screen's add button is tapped.
 */
class AddUserClickListener implements View.OnClickListener {
    final ManageUsersActivity activity;

    AddUserClickListener(ManageUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing dataLoaded makes onStart fetch the user list again when this screen comes back
        // into view.
        activity.dataLoaded=false;
        Intent intent=new Intent(activity.getApplicationContext(),EditUserActivity.class);
        activity.startActivity(intent);
    }
}
