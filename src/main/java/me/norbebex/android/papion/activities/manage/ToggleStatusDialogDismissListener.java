/*
 * OK-button handler for the dialog shown after a user's active status changes; clicking it
 * dismisses only the dialog it was given.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class ToggleStatusDialogDismissListener implements View.OnClickListener {

	final ToggleUserStatusResponseHandler parent;
	final YesNoDialog dialog;

	ToggleStatusDialogDismissListener(ToggleUserStatusResponseHandler parent, YesNoDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
