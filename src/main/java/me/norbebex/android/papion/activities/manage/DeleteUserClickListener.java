/*
 * Click handler for the password dialog that confirms deleting a user. An empty password shows an
 * error on the dialog and sends nothing. Otherwise it hands a new DeleteUserResponseHandler to
 * activity.loadUsers, and that handler later reads the dialog, list position and user kept here.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.utility.DialogCustomInput;

class DeleteUserClickListener implements View.OnClickListener{

	final ManageUsersActivity activity;
	final DialogCustomInput input;
	final int position;
	final User user;

	DeleteUserClickListener(ManageUsersActivity activity, DialogCustomInput input, int position, User user) {
		this.activity = activity;
		this.input = input;
		this.position = position;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// The text is compared with the empty string only, so a password made of spaces passes
		// this check.
		if (input.getInputText().toString().equals("")) {
			input.showError(R.string.empty_password_field);
		} else {
			activity.loadUsers(new DeleteUserResponseHandler(this));
		}
	}

}
