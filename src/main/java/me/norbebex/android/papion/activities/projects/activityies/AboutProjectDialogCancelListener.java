/*
 * Click handler for a YesNoDialog button that dismisses the dialog and takes no further action on
 * AboutProjectActivity.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class AboutProjectDialogCancelListener implements View.OnClickListener {
    final AboutProjectActivity activity;
    final YesNoDialog dialog;

    AboutProjectDialogCancelListener(AboutProjectActivity activity, YesNoDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {
        // No project call follows, so choosing this button leaves the project state as it was.
        dialog.dismiss();
    }
}
