/*
 * Marks medium priority on tap: it shows the medium tick and hides the low and high ones so
 * exactly one tick is visible, then calls setPriority with the medium colour, label and number 2;
 * high uses 1 and low uses 3.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.R;

class PriorityMediumClickListener2 implements View.OnClickListener {
    final CreateProjectActivity activity;

    PriorityMediumClickListener2(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mediumPriorityTick.setVisibility(View.VISIBLE);
        activity.lowPriorityTick.setVisibility(View.INVISIBLE);
        activity.highPriorityTick.setVisibility(View.INVISIBLE);
        //Set priority to MEDIUM
        activity.setPriority(R.color.priority_medium, R.string.priority_medium, 2);
    }
}
