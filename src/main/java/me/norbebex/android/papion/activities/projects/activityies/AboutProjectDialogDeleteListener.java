/*
 * Handles the delete choice in a YesNoDialog: it closes the dialog and asks AboutProjectActivity
 * to delete the project.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class AboutProjectDialogDeleteListener implements View.OnClickListener {
    final AboutProjectActivity activity;
    final YesNoDialog dialog;

    AboutProjectDialogDeleteListener(AboutProjectActivity activity, YesNoDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the dialog is already closed when deleteProject runs.
        dialog.dismiss();
        activity.deleteProject();
    }
}
