/*
 * Handles the delete button of the department password dialog. It checks that a password was typed
 * and then starts the delete request.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Department;
import me.norbebex.android.papion.utility.DialogCustomInput;

class DeleteDepartmentClickListener implements View.OnClickListener {
    final ManageDepartmentsActivity activity;
    final DialogCustomInput input;
    final int position;
    final Department department;

    DeleteDepartmentClickListener(ManageDepartmentsActivity activity, DialogCustomInput input, int position, Department department) {
        this.activity = activity;
        this.input = input;
        this.position = position;
        this.department = department;
    }

    @Override
    public void onClick(View v) {
        // An empty field shows an error and leaves the dialog open. Otherwise the delete goes
        // through loadDepartments, so it gets the same network check, spinner and request tag as
        // the list fetch, and the dialog stays open until the reply arrives.
        if (input.getInputText().toString().equals(""))
            input.showError(R.string.empty_password_field);
        else{
            activity.loadDepartments(new DeleteDepartmentRequestCallback(this));
        }
    }
}
