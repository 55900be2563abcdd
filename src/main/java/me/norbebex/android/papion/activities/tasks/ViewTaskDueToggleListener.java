/*
 * Switches deadline editing on and off; on leaving, a deadline update is sent only if the shown
 * text differs from the stored deadline.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

class ViewTaskDueToggleListener implements View.OnClickListener {
	final ViewTaskActivity activity;

	ViewTaskDueToggleListener(
		final ViewTaskActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onClick(
		View v
	) {
		if (!activity.isEditingDue) {
			activity.setAddCommentVisible(true);
			activity.editTaskDue.setImageResource(R.mipmap.ic_tick);
			activity.archiveTask();
		} else {
			// The check compares formatted strings, so activity.deadline must be non-null, and an
			// unchanged deadline sends no request.
			activity.setAddCommentVisible(false);
			// 201 = deadline update request
			if (!activity.deadline.equals(Utils.formatDateTime(activity.task.getDeadline(), "dd MMM yyyy HH:mm")))
				activity.dispatchAction(201, activity.deadline);
			activity.editTaskDue.setImageResource(R.mipmap.ic_edit_better_white);
		}
		// Flipped last so both branches above see the state from before this click.
		activity.isEditingDue = (activity.isEditingDue) ? (false) : (true);
	}
}
