/*
 * Marks low priority on tap: it shows the low tick and hides the medium and high ones so exactly
 * one tick is visible, then calls setPriority with the low colour, label and number 3; high uses 1
 * and medium uses 2.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.R;

class PriorityLowClickListener2 implements View.OnClickListener {
    final CreateProjectActivity activity;

    PriorityLowClickListener2(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lowPriorityTick.setVisibility(View.VISIBLE);
        activity.mediumPriorityTick.setVisibility(View.INVISIBLE);
        activity.highPriorityTick.setVisibility(View.INVISIBLE);
        //Set priority to LOW
        activity.setPriority(R.color.priority_low, R.string.priority_low, 3);
    }
}
