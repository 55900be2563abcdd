package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

/**
 * Save button for a department; a null department means create, otherwise update.
 */
class DepartmentSaveClickListener implements View.OnClickListener{

	final EditDepartmentActivity activity;

	DepartmentSaveClickListener(EditDepartmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		//nothing to save with until the managers have loaded
		if (activity.managerIds == null) {
			return;
		}
		// check if department is new or edit / update mode
		if (activity.department == null) {
			//department is new
			//check if informations are empty
			if (activity.isFieldEmpty(activity.edtName)) {
				Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.empty_fileds));
				return;
			} else {
				//create department
				activity.createDepartment();
			}
		} else {
			// edit or update mode
			activity.updateDepartment();
		}
	}

}
