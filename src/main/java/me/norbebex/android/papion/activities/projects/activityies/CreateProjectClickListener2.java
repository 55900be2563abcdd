/*
 * Opens CreateProjectActivity from the button menu of ViewProjectActivity.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Intent;
import android.view.View;

class CreateProjectClickListener2 implements View.OnClickListener {
    final  ViewProjectActivity activity;

    CreateProjectClickListener2(ViewProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An expanded button menu is collapsed before the new screen starts.
        if (activity.btn_menu.isExpanded())
            activity.btn_menu.collapse();
        // The application context only supplies the package for this explicit intent. Starting it
        // through the activity puts CreateProjectActivity on the current task's back stack without
        // extra flags.
        Intent intent = new Intent(activity.getApplicationContext(),
                CreateProjectActivity.class);
        activity.startActivity(intent);
    }
}
