/*
 * Marks low as the selected priority. It shows only the low tick and hides the other two, then
 * passes the low colour, the low label and the value 3 to updateProjectPriority with the
 * activity's current isEditingPriority flag.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;

class LowPriorityClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;

    LowPriorityClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.taskLowPriorityTick.setVisibility(View.VISIBLE);
        activity.taskMediumPriorityTick.setVisibility(View.INVISIBLE);
        activity.taskHighPriorityTick.setVisibility(View.INVISIBLE);
        activity.updateProjectPriority(R.color.priority_low, R.string.priority_low, 3, activity.isEditingPriority);

    }
}
