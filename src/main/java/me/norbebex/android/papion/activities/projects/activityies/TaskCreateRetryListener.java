/*
 * Retry action for a failed task creation; on click it passes the stored task name to
 * showErrorMessage on ViewProjectActivity.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

class TaskCreateRetryListener implements View.OnClickListener {
    final TaskCreateResponseCallback createTaskCallback;

    TaskCreateRetryListener(TaskCreateResponseCallback t_c_c) {
        this.createTaskCallback = t_c_c;
    }

    @Override
    public void onClick(View v) {
        createTaskCallback.activity.showErrorMessage(createTaskCallback.taskName);
    }
}
