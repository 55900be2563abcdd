/*
 * Click handler for the low priority choice in AboutProjectActivity: it makes the low tick the
 * only visible tick and then passes the low color, the low label, level 3 and the activity's
 * isEditing flag to applyPriority.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.R;

class PriorityLowClickListener implements View.OnClickListener{
    // Save a reference to our AboutProjectActivity activity
    final AboutProjectActivity activity;

    PriorityLowClickListener(AboutProjectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.lowPriorityTick.setVisibility(View.VISIBLE);
        activity.mediumPriorityTick.setVisibility(View.INVISIBLE);
        activity.highPriorityTick.setVisibility(View.INVISIBLE);
        // Level 3 stands for low here; the medium handler passes 2.
        activity.applyPriority(R.color.priority_low,R.string.priority_low, 3, activity.isEditing);
    }
}
