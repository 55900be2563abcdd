/*
 * Switches AboutProjectActivity between edit and view mode on click, but only when Utils reports a
 * network. Otherwise it shows a no-internet snackbar and leaves the mode unchanged.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

class AboutProjectToggleListener implements View.OnClickListener {
    final AboutProjectActivity activity;

    AboutProjectToggleListener(AboutProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!Utils.isNetworkAvailable(activity.getApplicationContext())) {
            Utils.showSimpleSnackbar(activity.mCoordinatorLayout,
                    activity.getResources().getString(R.string.nointernet));
        } else {
            // The branch reads isEditing before it is flipped, so false leads to enterEditMode and
            // true leads to exitEditMode.
            if (!activity.isEditing) {
                activity.enterEditMode();
            } else {
                activity.exitEditMode();
            }
            // Flipping after the mode call keeps isEditing in step with the mode just entered.
            activity.isEditing = !activity.isEditing;
        }
    }
}
