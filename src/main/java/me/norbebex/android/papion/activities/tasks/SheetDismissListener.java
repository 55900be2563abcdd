/*
 * Dismiss listener for a dialog. onDismiss has an empty body, so dismissing changes no activity
 * state.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.DialogInterface;

class SheetDismissListener implements DialogInterface.OnDismissListener {
    final ViewTaskActivity activity;

    SheetDismissListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
