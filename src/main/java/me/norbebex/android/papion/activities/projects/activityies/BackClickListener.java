/*
 * Leaves the create-project screen on tap, first setting confirmOnBack to false so the back
 * handling it triggers runs with that flag cleared.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CreateProjectActivity activity;

    BackClickListener(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Get out of the dialog
        activity.confirmOnBack = false;
        activity.onBackPressed();
    }
}
