/*
 * Closes the one-button result dialog shown after a department delete. The list was already
 * updated before this dialog opened.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class DeleteResultOkClickListener implements View.OnClickListener {
    final DeleteDepartmentRequestCallback parent;
    final YesNoDialog dialog;

    DeleteResultOkClickListener(DeleteDepartmentRequestCallback parent, YesNoDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
