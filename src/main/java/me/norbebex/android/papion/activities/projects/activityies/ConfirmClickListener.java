/*
 * Submits the project on tap by passing the activity's current selected contact and request tag to
 * submitProject; SubmitClickListener makes the same call.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CreateProjectActivity activity;

    ConfirmClickListener(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitProject(activity.selectedContact, activity.requestTag);
    }
}
