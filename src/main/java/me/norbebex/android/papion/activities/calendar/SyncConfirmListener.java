/*
 * Positive-button handler for the sync dialog: it dismisses the dialog, then checks calendar
 * permissions, which syncs at once when both are already granted. Exceptions, such as a task date
 * that fails to parse, are printed and swallowed.
 */
package me.norbebex.android.papion.activities.calendar;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class SyncConfirmListener implements View.OnClickListener
{
    final TaskCalendarActivity activity;
    final YesNoDialog dialog;

    SyncConfirmListener(TaskCalendarActivity activity,final YesNoDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            activity.requestCalendarPermissions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
