/*
 * Negative-button handler for the activation confirmation dialog: a click only dismisses the
 * dialog, so the project stays archived and no request is sent.
 */
package me.norbebex.android.papion.activities.archive;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class ActivateDialogCancelListener implements View.OnClickListener {
    final ArchiveActivity activity;
    final YesNoDialog dialog;

    ActivateDialogCancelListener(ArchiveActivity activity, YesNoDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
