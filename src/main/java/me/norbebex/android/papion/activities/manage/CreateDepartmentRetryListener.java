/*
 * Click handler for the retry action of the create-department error snackbar; it reruns
 * createDepartment on the activity held by the parent handler.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

class CreateDepartmentRetryListener implements View.OnClickListener{

	final CreateDepartmentResponseHandler parent;

	CreateDepartmentRetryListener(CreateDepartmentResponseHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.createDepartment();
	}

}
