/*
 * Retry action for the department-update error snackbar; it reruns updateDepartment on the
 * activity held by the parent handler.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

class UpdateDepartmentRetryListener implements View.OnClickListener{

	final UpdateDepartmentResponseHandler parent;

	UpdateDepartmentRetryListener(UpdateDepartmentResponseHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.updateDepartment();
	}

}
