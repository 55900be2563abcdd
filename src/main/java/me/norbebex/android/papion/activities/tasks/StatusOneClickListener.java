/*
 * Starts a task details request. Its StatusOneRequestCallback supplies the status-1 parameters and
 * updates the rows when the reply arrives.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class StatusOneClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;

    StatusOneClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendTaskDetailsRequest(new StatusOneRequestCallback(this));
    }
}
