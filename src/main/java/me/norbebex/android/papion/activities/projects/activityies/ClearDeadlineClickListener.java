/*
 * Empties the deadline text field on tap; CreateProjectResponseHandler later reads this same field
 * as the deadline, so a project created afterwards gets an empty deadline text.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

class ClearDeadlineClickListener implements View.OnClickListener {
    final CreateProjectActivity activity;

    ClearDeadlineClickListener(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Clear the text in the deadline field
        activity.txtProjectDeadline.setText("");
    }
}
