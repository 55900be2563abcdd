/*
 * Confirm-button handler for a YesNoDialog on AboutProjectActivity. It holds the dialog and the
 * activity it acts on, both fixed at construction.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

/**
 * Closes the dialog, then calls activateProject on the activity.
 */
class AboutProjectDialogAltConfirmListener implements View.OnClickListener {
    final AboutProjectActivity activity;
    final YesNoDialog dialog;

    AboutProjectDialogAltConfirmListener(AboutProjectActivity activity, YesNoDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before activateProject runs means this dialog is already closed when the
        // activity reacts to the choice.
        dialog.dismiss();
        activity.activateProject();
    }
}
