/*
 * Negative button of the delete dialog; it only dismisses the dialog, so no request is sent and
 * the list stays as it was.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class DialogDismissListener implements View.OnClickListener {
    final ManageContactsActivity activity;
    final YesNoDialog dialog;

    DialogDismissListener(ManageContactsActivity activity, YesNoDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
