package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.UsernameValidator;
import me.norbebex.android.papion.utility.EmailValidator;
import me.norbebex.android.papion.utility.Utils;

/**
 * Save button for a user: it validates and creates a new user, or updates the role of an existing
 * one.
 */
class EditUserSaveClickListener implements View.OnClickListener{

	final EditUserActivity activity;

	EditUserSaveClickListener(EditUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		//nothing to save with until the roles and departments have loaded
		if (activity.roleIds == null) {
			return;
		}
		//check if should handle inserting or updating user
		if (activity.user == null) {
			//user not exists, new modal
			//check if informations are empty
			if (activity.isFieldEmpty(activity.edtName) || 
				activity.isFieldEmpty(activity.edtSurname) ||
				activity.isFieldEmpty(activity.edtPassword) ||
				activity.isFieldEmpty(activity.edtEmail) ||
				activity.isFieldEmpty(activity.edtProffession) ||
				activity.isFieldEmpty(activity.edtPassword)) {

				Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.empty_fileds));
				return;
			}
			//check email is true
			if (!new EmailValidator().isValid(activity.edtEmail.getText().toString())) {
				Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.email_incorrect));
				activity.edtEmail.requestFocus();
				return;
			}
			//check password is at least 6 character
			if (activity.edtPassword.getText().length() < 6) {
				Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.password_is_short));
				activity.edtPassword.requestFocus();
				return;
			}
			//check if entered username is of correct content
			if (activity.edtUsername.getText().toString().contains(" ") || activity.edtUsername.getText().length() < 6
				|| !new UsernameValidator().matchesUsername(activity.edtUsername.getText().toString())) {
				Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.username_incorrect));
				activity.edtUsername.requestFocus();
				return;
			}
			//call create user
			activity.createUser();
		} else {
			//user exists, this means edit modal
			//update only if the selected role or department has changed
			if (activity.roleIds.get(activity.spinnerRoles.getSelectedItemPosition()) != activity.user.getRole()
				|| activity.departmentIds.get(activity.spinnerDepartments.getSelectedItemPosition()) != activity.user.getDepartmentId()) {
				activity.updateUser();
			}
		}
	}

}
