/*
 * Button handler that dismisses the YesNoDialog it was given; the ManageUsersActivity it also
 * holds is not touched on click.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class UsersDialogDismissListener implements View.OnClickListener{

	final ManageUsersActivity activity;
	final YesNoDialog dialog;

	UsersDialogDismissListener(ManageUsersActivity activity, YesNoDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
