/*
 * Removes the image picked for a comment by hiding its preview layout and setting
 * activity.pendingTitle to null.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class ViewTaskRemoveImageListener implements View.OnClickListener {
	final ViewTaskActivity activity;

	ViewTaskRemoveImageListener(
		final ViewTaskActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onClick(
		View v
	) {
		activity.layoutCommentSelectedImage.setVisibility(View.GONE);
		activity.pendingTitle = null;
	}
}
