/*
 * Click handler for the new-project form's deadline field. It opens the date picker, whose
 * listener is handed the time picker.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

/**
 * Opens the deadline pickers of the new-project form.
 */
class DeadlinePickClickListener implements View.OnClickListener {
    final CreateProjectActivity activity;

    DeadlinePickClickListener(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeadlinePicker();
    }
}
