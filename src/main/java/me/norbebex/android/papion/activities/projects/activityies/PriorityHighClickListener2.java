/*
 * Click handler for the high-priority option: it shows only the high tick and hides the medium and
 * low ticks. It then passes the high colour, the high label and level 1 to applyPriority, along
 * with the activity's current editing flag.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.R;

class PriorityHighClickListener2 implements View.OnClickListener{

    final AboutProjectActivity activity;

    PriorityHighClickListener2(AboutProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highPriorityTick.setVisibility(View.VISIBLE);
        activity.lowPriorityTick.setVisibility(View.INVISIBLE);
        activity.mediumPriorityTick.setVisibility(View.INVISIBLE);

        // apply color
        activity.applyPriority(R.color.priority_high, R.string.priority_high, 1, activity.isEditing);
    }
}
