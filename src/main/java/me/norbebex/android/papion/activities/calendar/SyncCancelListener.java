/*
 * Negative-button handler for the calendar sync dialog: it only dismisses the dialog, leaving
 * permissions and the device calendar untouched.
 */
package me.norbebex.android.papion.activities.calendar;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class SyncCancelListener implements View.OnClickListener {
    final TaskCalendarActivity activity;
    final YesNoDialog dialog;
    SyncCancelListener(TaskCalendarActivity activity, final YesNoDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
