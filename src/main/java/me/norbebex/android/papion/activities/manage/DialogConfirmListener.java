/*
 * Click handler that only dismisses the given DialogCustomInput; nothing is sent or saved when it
 * is tapped.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.utility.DialogCustomInput;

class DialogConfirmListener implements View.OnClickListener {

    final ManageDepartmentsActivity activity;
    final DialogCustomInput dialog;

    DialogConfirmListener(ManageDepartmentsActivity activity, DialogCustomInput dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
