/*
 * Negative-button handler for the archive confirmation dialog built by ArchiveTaskClickListener.
 * It only dismisses that dialog, so no archive request is sent.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class ArchiveCancelListener implements View.OnClickListener {
    final ArchiveTaskClickListener parent;
    final YesNoDialog dialog;

    ArchiveCancelListener(ArchiveTaskClickListener parent, YesNoDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
