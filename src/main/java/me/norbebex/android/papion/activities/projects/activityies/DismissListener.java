package me.norbebex.android.papion.activities.projects.activityies;

import android.content.DialogInterface;

/**
 * The dismiss listener is deliberately empty, so dismissing the dialog leaves the activity's state
 * unchanged.
 */
class DismissListener implements DialogInterface.OnDismissListener {
    final CreateProjectActivity activity;

    DismissListener(CreateProjectActivity activity) {
        this.activity = activity;
    }

    /**
     * Method that is run when the user dismisses the dialog
     * @param dialog the dismissed dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        //No extra action needs to be performed
    }
}
