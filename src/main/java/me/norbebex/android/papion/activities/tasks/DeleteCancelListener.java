/*
 * Negative-button handler for the delete confirmation dialog. It only dismisses that dialog, so
 * deleteTask is never called.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class DeleteCancelListener implements View.OnClickListener {
    final DeleteTaskClickListener parent;
    final YesNoDialog dialog;

    DeleteCancelListener(DeleteTaskClickListener parent, YesNoDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
