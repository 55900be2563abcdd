/*
 * Marks high priority on tap: it shows the high tick and hides the low and medium ones so exactly
 * one tick is visible, then calls setPriority with the high colour, label and number 1; medium
 * uses 2 and low uses 3.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.R;

class PriorityHighClickListener implements View.OnClickListener {
    final CreateProjectActivity activity;

    PriorityHighClickListener(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highPriorityTick.setVisibility(View.VISIBLE);
        activity.lowPriorityTick.setVisibility(View.INVISIBLE);
        activity.mediumPriorityTick.setVisibility(View.INVISIBLE);
        //Set priority to HIGH
        activity.setPriority(R.color.priority_high, R.string.priority_high, 1);
    }
}
