/*
 * Handles taps on the assign-user image by reopening member selection, passing the task's current
 * members to loadMembers as the preselection.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import java.util.ArrayList;

import me.norbebex.android.papion.model.Member;

class AssignUserImgClickListener implements View.OnClickListener {
	final ViewTaskActivity activity;

	AssignUserImgClickListener(
		final ViewTaskActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onClick(
		View v
	) {
		// Read on every click, so the preselection always matches the task's members at that
		// moment.
		final ArrayList<Member> preselectedMembers = activity.task.getMembers();
		activity.loadMembers(preselectedMembers, false, false);
	}
}
