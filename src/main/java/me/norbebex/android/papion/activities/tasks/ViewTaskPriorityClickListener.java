/*
 * Reopens the priority bottom sheet on click, but only while priority editing is on, using the
 * same layout and sheet the toggle opens.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class ViewTaskPriorityClickListener implements View.OnClickListener {
	final ViewTaskActivity activity;

	ViewTaskPriorityClickListener(
		final ViewTaskActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onClick(
		View v
	) {
		if (activity.isEditingPriority) {
			activity.showChecklistSheet(activity.checklistOptionsLayout, activity.prioritySheet, null);
		}
	}
}
