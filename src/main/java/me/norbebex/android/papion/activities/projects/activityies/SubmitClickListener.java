/*
 * Submits the project on tap with the activity's selected contact and request tag, making the same
 * submitProject call as ConfirmClickListener.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CreateProjectActivity activity;

    SubmitClickListener(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitProject(activity.selectedContact, activity.requestTag);
    }
}
