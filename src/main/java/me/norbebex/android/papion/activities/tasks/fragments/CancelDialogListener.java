package me.norbebex.android.papion.activities.tasks.fragments;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

/**
 * Cancel button of the remove dialog: only closes it and leaves the member list unchanged.
 */
class CancelDialogListener implements View.OnClickListener {

    /**
     * Reference to parent fragment
     */
    final TaskFollowersFragment fragment;

    /**
     * Reference to confirmation dialog
     */
    final YesNoDialog dialog;

    /**
     * Sets up global variables
     *
     * @param fragment reference to parent fragment
     * @param dialog   reference to dialog
     */
    CancelDialogListener(TaskFollowersFragment fragment, YesNoDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
