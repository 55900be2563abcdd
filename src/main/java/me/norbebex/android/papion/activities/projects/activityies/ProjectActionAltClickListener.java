/*
 * Click handler that opens AboutProjectActivity's bottom sheet, passing its bottomSheetContent and
 * bottomSheet fields, but only while isEditing is true; when isEditing is false, the click does
 * nothing.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

class ProjectActionAltClickListener implements View.OnClickListener{
    // Save a reference to our AboutProjectActivity activity
    final AboutProjectActivity activity;

    ProjectActionAltClickListener(AboutProjectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (activity.isEditing){
            activity.showBottomSheet(activity.bottomSheetContent, activity.bottomSheet);
        }
    }
}
