/*
 * Snackbar retry action that resends the failed update with the same request type and payload the
 * parent callback was created with.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class ViewTaskRetryListener implements View.OnClickListener {
	final ViewTaskCommentCallback parent;

	ViewTaskRetryListener(
		final ViewTaskCommentCallback parent
	) {
		this.parent = parent;
	}

	@Override
	public void onClick(
		View view
	) {
		parent.activity.dispatchAction(parent.requestType, parent.payload);
	}
}
