/*
 * Click handler that opens the activity's deadline picker only while the activity's isEditing flag
 * is set; otherwise clicks do nothing.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

class ActionClickListener implements View.OnClickListener{

    final AboutProjectActivity activity;

    ActionClickListener(AboutProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.isEditing){
            activity.showDeadlinePicker();
        }
    }
}
