/*
 * Retry action for the delete-user error snackbar; it calls confirmDeleteUser again with the user
 * and list position recorded by the original click listener.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

class DeleteUserRetryListener implements View.OnClickListener {

	final DeleteUserResponseHandler parent;

	DeleteUserRetryListener(DeleteUserResponseHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.parent.activity.confirmDeleteUser(parent.parent.user, parent.parent.position);
	}

}
