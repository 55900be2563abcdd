/*
 * Button handler for the notice dialog shown after a successful activation: a click closes the
 * dialog, then clears the archived flag on the project object held by the original click listener.
 */
package me.norbebex.android.papion.activities.archive;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class ActivateDialogOkListener implements View.OnClickListener {
    final ActivateProjectResponseHandler parent;
    final YesNoDialog dialog;

    ActivateDialogOkListener(ActivateProjectResponseHandler parent, YesNoDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        parent.clickListener.project.setArchived(false);
    }
}
