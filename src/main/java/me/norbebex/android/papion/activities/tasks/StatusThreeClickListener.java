/*
 * Starts a task details request. Its StatusThreeRequestCallback supplies the status-3 parameters
 * and updates the rows when the reply arrives.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class StatusThreeClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;

    StatusThreeClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendTaskDetailsRequest(new StatusThreeRequestCallback(this));
    }
}
