/*
 * Handles OK on the archive success dialog. It marks the project archived and swaps the menu so
 * the activate item shows and the archive item hides, then closes the dialog.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.MenuItem;
import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.YesNoDialog;

class ArchiveProjectConfirmListener implements View.OnClickListener {
    final ArchiveProjectCallback parent;
    final YesNoDialog dialog;

    ArchiveProjectConfirmListener(ArchiveProjectCallback parent, YesNoDialog dialog) {
        this.parent =  parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        parent.activity.project.setArchived(true);
        // Both items are looked up in the activity's menu on each click. This requires menu to be
        // set and to contain action_active and action_archive, because findItem returns null
        // otherwise and setVisible would throw a NullPointerException.
        MenuItem activeItem = parent.activity.menu.findItem(R.id.action_active);
        MenuItem archiveItem = parent.activity.menu.findItem(R.id.action_archive);
        activeItem.setVisible(true);
        archiveItem.setVisible(false);
        dialog.dismiss();
    }
}
