/*
 * Handles clicks on the deadline area; it acts only while isEditingDue is true, as set by
 * ViewTaskDueToggleListener, and otherwise ignores the click.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class ViewTaskDueClickListener implements View.OnClickListener {
	final ViewTaskActivity activity;

	ViewTaskDueClickListener(
		final ViewTaskActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onClick(
		View v
	) {
		if (activity.isEditingDue) {
			activity.archiveTask();
		}
	}
}
