/*
 * OK handler for the activation success dialog. It records the project as not archived, lets the
 * activity recompute its menu items, and then closes the dialog.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class ActivateProjectConfirmListener implements View.OnClickListener {
    final ActivateProjectCallback parent;
    final YesNoDialog dialog;

    ActivateProjectConfirmListener(ActivateProjectCallback parent, YesNoDialog dialog) {
        this.parent =  parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before updateMenuVisibility so the menu is computed from the new state.
        parent.activity.project.setArchived(false);
        parent.activity.updateMenuVisibility();
        dialog.dismiss();
    }
}
