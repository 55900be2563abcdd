/*
 * Marks high as the selected priority. It shows only the high tick and hides the other two, then
 * passes the high colour, the high label and the value 1 to updateProjectPriority with the
 * activity's current isEditingPriority flag.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;

class HighPriorityClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;

    HighPriorityClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.taskHighPriorityTick.setVisibility(View.VISIBLE);
        activity.taskLowPriorityTick.setVisibility(View.INVISIBLE);
        activity.taskMediumPriorityTick.setVisibility(View.INVISIBLE);
        activity.updateProjectPriority(R.color.priority_high, R.string.priority_high, 1, activity.isEditingPriority);
    }
}
