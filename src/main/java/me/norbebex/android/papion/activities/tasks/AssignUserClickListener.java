/*
 * Click handler that reopens member selection with the activity task's current members passed to
 * loadMembers as the preselected list.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import java.util.ArrayList;

import me.norbebex.android.papion.model.Member;

class AssignUserClickListener implements View.OnClickListener {
	final ViewTaskActivity activity;

	AssignUserClickListener(
		final ViewTaskActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onClick(
		View v
	) {
		// The list is read at click time, so members assigned since the listener was created are
		// included.
		final ArrayList<Member> preselectedMembers = activity.task.getMembers();
		activity.loadMembers(preselectedMembers, false, false);
	}
}
