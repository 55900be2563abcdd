/*
 * Confirm-button handler for toggling a user's active status in ManageUsersActivity. It dismisses
 * the confirmation dialog first, then hands a new ToggleUserStatusResponseHandler to loadUsers.
 * That handler later reads the user, the list position and the index stored here, which it passes
 * as the result dialog's message.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.utility.YesNoDialog;

class ToggleUserStatusClickListener implements View.OnClickListener{

	final ManageUsersActivity activity;
	final YesNoDialog dialog;
	final int position;
	final User user;
	final int index;

	ToggleUserStatusClickListener(ManageUsersActivity activity, YesNoDialog dialog, int position, User user, int index) {
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
		this.user = user;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.loadUsers(new ToggleUserStatusResponseHandler(this));
	}


}
