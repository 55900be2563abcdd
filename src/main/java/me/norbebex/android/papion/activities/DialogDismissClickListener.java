/*
 * Closes the shared create dialog when its button is clicked, with no other effect on the
 * dashboard.
 */
package me.norbebex.android.papion.activities;

import android.view.View;

import me.norbebex.android.papion.utility.CreateTaskProjectDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final DashboardActivity activity;
    final CreateTaskProjectDialog dialog;

    DialogDismissClickListener(DashboardActivity activity, CreateTaskProjectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
