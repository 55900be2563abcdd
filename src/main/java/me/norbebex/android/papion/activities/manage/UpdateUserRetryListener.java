/*
 * Retry action for the user-update error snackbar; it reruns updateUser on the activity held by
 * the parent handler.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

class UpdateUserRetryListener implements View.OnClickListener{

	final UpdateUserResponseHandler parent;

	UpdateUserRetryListener(UpdateUserResponseHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.updateUser();
	}

}
