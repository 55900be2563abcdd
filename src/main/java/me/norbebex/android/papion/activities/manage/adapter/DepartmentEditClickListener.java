/*
 * Edit button handler for one department row; it hands the bound Department to
 * ManageDepartmentsActivity.openEditDepartment. Each bind of a department row creates a new
 * instance, so the handler follows the row's current department.
 */
package me.norbebex.android.papion.activities.manage.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.manage.ManageDepartmentsActivity;
import me.norbebex.android.papion.model.Department;

class DepartmentEditClickListener implements View.OnClickListener {

    final DepartmentViewHolder holder;
    final ManageDepartmentsActivity activity;
    final Department department;

    DepartmentEditClickListener(DepartmentViewHolder holder, ManageDepartmentsActivity activity,
                                Department department) {
        this.holder = holder;
        this.activity = activity;
        this.department = department;
    }

    @Override
    public void onClick(View v) {
        activity.openEditDepartment(department);
    }
}
