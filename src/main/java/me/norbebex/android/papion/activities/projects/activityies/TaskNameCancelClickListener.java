/*
 * Cancel button of the task-name dialog: it dismisses the dialog without reading its input, so no
 * task name reaches the activity.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.utility.DialogCustomInput;

class TaskNameCancelClickListener implements View.OnClickListener{
    final CreateTaskClickListener parentListener;
    final DialogCustomInput dialog;

    TaskNameCancelClickListener(CreateTaskClickListener parentListener, DialogCustomInput dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
