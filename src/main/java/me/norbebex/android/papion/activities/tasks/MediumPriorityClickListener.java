/*
 * Marks medium as the selected priority. It shows only the medium tick and hides the other two,
 * then passes the medium colour, the medium label and the value 2 to updateProjectPriority with
 * the activity's current isEditingPriority flag.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;

class MediumPriorityClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;

    MediumPriorityClickListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.taskMediumPriorityTick.setVisibility(View.VISIBLE);
        activity.taskLowPriorityTick.setVisibility(View.INVISIBLE);
        activity.taskHighPriorityTick.setVisibility(View.INVISIBLE);
        activity.updateProjectPriority(R.color.priority_medium, R.string.priority_medium, 2, activity.isEditingPriority);
    }
}
