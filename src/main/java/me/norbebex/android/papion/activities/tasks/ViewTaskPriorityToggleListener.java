/*
 * Toggles priority editing: entering shows a tick and opens the priority sheet, and leaving
 * restores the edit icon and sends an update only if the chosen priority differs from the task's.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;

class ViewTaskPriorityToggleListener implements View.OnClickListener {
	final ViewTaskActivity activity;

	ViewTaskPriorityToggleListener(
		final ViewTaskActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onClick(
		View v
	) {
		if (!activity.isEditingPriority) {
			activity.setAddCommentVisible(true);
			activity.editTaskPriority.setImageResource(R.mipmap.ic_tick);
			activity.showChecklistSheet(activity.checklistOptionsLayout, activity.prioritySheet, null);
		} else {
			// The task keeps its old priority until the server replies; ViewTaskCommentCallback
			// then stores the new one or resets the label.
			activity.setAddCommentVisible(false);
			// 200 = priority update request
			if (activity.priority != activity.task.getPriority())
				activity.dispatchAction(200, activity.priority);
			activity.editTaskPriority.setImageResource(R.mipmap.ic_edit_better_white);
		}
		// Flipped after the branches so each reads the pre-click state.
		activity.isEditingPriority = (activity.isEditingPriority) ? (false) : (true);
	}
}
