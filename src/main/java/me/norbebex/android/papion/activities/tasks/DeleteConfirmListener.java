/*
 * Positive-button handler for the delete confirmation dialog. It reaches the activity through the
 * parent listener and calls deleteTask before closing the dialog.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteTaskClickListener parent;
    final YesNoDialog dialog;

    DeleteConfirmListener(DeleteTaskClickListener parent, YesNoDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.activity.deleteTask();
        dialog.dismiss();
    }
}
