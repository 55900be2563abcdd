/*
 * Yes button of a yes/no dialog on the create-project screen: a tap only dismisses the dialog and
 * changes nothing on the activity.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class YesNoConfirmClickListener implements View.OnClickListener {
    final CreateProjectActivity activity;
    final YesNoDialog dialog;

    YesNoConfirmClickListener(CreateProjectActivity activity, YesNoDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //Close the dialog
        dialog.dismiss();
    }
}
