/*
 * Starts a task details request. Its StatusTwoRequestCallback supplies the status-2 parameters and
 * updates the rows when the reply arrives.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class StatusTwoClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;

    StatusTwoClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendTaskDetailsRequest(new StatusTwoRequestCallback(this));
    }
}
