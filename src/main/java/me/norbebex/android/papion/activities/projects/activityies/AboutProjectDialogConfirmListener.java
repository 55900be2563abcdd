/*
 * Positive-button handler that links one YesNoDialog to the archive step of AboutProjectActivity.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

/**
 * Closes the dialog, then archives the project.
 */
class AboutProjectDialogConfirmListener implements View.OnClickListener {
    final AboutProjectActivity activity;
    final YesNoDialog dialog;

    AboutProjectDialogConfirmListener(AboutProjectActivity activity, YesNoDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is already closed when archiveProject runs and
        // shows whatever result it produces.
        dialog.dismiss();
        activity.archiveProject();
    }
}
