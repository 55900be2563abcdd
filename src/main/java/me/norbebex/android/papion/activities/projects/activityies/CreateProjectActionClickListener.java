/*
 * Click handler that forwards a click to CreateProjectActivity.onProjectActionClick only while the
 * activity's editMode flag is true; at any other time the click is ignored.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

class CreateProjectActionClickListener implements View.OnClickListener {
    // Save a reference to our CreateProjectActivity activity
    final CreateProjectActivity activity;

    CreateProjectActionClickListener(CreateProjectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (activity.editMode){
            activity.onProjectActionClick();
        }
    }
}
