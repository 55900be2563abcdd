/*
 * OK-button handler for the dialog that confirms a user was deleted; clicking it just dismisses
 * the dialog it was given.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class DeleteUserDialogDismissListener implements View.OnClickListener{

	final DeleteUserResponseHandler parent;
	final YesNoDialog dialog;

	DeleteUserDialogDismissListener(DeleteUserResponseHandler parent, YesNoDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
