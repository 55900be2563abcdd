/*
 * Click handler for the medium priority choice in AboutProjectActivity: it makes the medium tick
 * the only visible tick and then passes the medium color, the medium label, level 2 and the
 * activity's isEditing flag to applyPriority.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.R;

class PriorityMediumClickListener implements View.OnClickListener{
    // Save a reference to our AboutProjectActivity activity
    final AboutProjectActivity activity;

    PriorityMediumClickListener(AboutProjectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.mediumPriorityTick.setVisibility(View.VISIBLE);
        activity.lowPriorityTick.setVisibility(View.INVISIBLE);
        activity.highPriorityTick.setVisibility(View.INVISIBLE);
        // Level 2 stands for medium here; the low handler passes 3.
        activity.applyPriority(R.color.priority_medium,R.string.priority_medium, 2, activity.isEditing);
    }
}
