/*
 * Click handler that reruns activity.loadTaskDetails, the same call TaskLoadCallback makes after a
 * successful task load.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final ViewTaskActivity activity;

    ReloadClickListener(ViewTaskActivity viewProjectActivity) {
        this.activity = viewProjectActivity;
    }

    @Override
    public void onClick(View view) {
        activity.loadTaskDetails();
    }
}
