/*
 * Retry action for the status-change error snackbar; it calls toggleUserActive again with the user
 * and list position held by the original click listener.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

class ToggleUserStatusRetryListener implements View.OnClickListener{

	final ToggleUserStatusResponseHandler parent;

	ToggleUserStatusRetryListener(ToggleUserStatusResponseHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.parent.activity.toggleUserActive(parent.parent.user, parent.parent.position);
	}

}
