/*
 * Starts a task details request. Its StatusFourRequestCallback supplies the status-4 parameters
 * and updates the rows when the reply arrives.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class StatusFourClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;

    StatusFourClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendTaskDetailsRequest(new StatusFourRequestCallback(this));
    }
}
