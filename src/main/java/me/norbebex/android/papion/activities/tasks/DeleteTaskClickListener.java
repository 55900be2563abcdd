/*
 * Shows a yes/no confirmation before deleting the current task. DeleteConfirmListener and
 * DeleteCancelListener are wired to the same dialog, so either button can dismiss it.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.YesNoDialog;

class DeleteTaskClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;

    DeleteTaskClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        YesNoDialog dialog = YesNoDialog.create(activity);
        dialog.setTitleResource(R.string.delete_project);
        // The localized format string receives the task name, so activity.task must be set before
        // this click happens.
        dialog.setMessage(String.format(activity.getResources().getString(R.string.taskdeleteconfirm), activity.task.getName()));
        dialog.setPositiveTextResource(R.string.yes);
        dialog.setNegativeTextResource(R.string.no);
        dialog.setPositiveClickListener(new DeleteConfirmListener(this, dialog));
        dialog.setNegativeClickListener(new DeleteCancelListener(this, dialog));
        dialog.show();
    }
}
