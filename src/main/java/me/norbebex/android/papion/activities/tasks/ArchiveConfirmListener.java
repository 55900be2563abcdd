/*
 * Positive-button handler for the archive confirmation dialog. It reaches the activity through the
 * parent listener and asks it to archive the task.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class ArchiveConfirmListener implements View.OnClickListener {
    final ArchiveTaskClickListener parent;
    final YesNoDialog dialog;

    ArchiveConfirmListener(ArchiveTaskClickListener parent, YesNoDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.activity.archiveTaskRequest();
        // The dialog is dismissed after archiveTaskRequest returns, so it closes once the request
        // call has been made.
        dialog.dismiss();
    }
}
