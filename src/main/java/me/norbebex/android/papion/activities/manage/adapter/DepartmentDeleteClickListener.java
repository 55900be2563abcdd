/*
 * Delete button handler for one department row. It asks ManageDepartmentsActivity to confirm
 * deleting the department, passing the adapter position that was captured when the row was bound.
 */
package me.norbebex.android.papion.activities.manage.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.manage.ManageDepartmentsActivity;
import me.norbebex.android.papion.model.Department;

class DepartmentDeleteClickListener implements View.OnClickListener {

    final DepartmentViewHolder holder;
    final ManageDepartmentsActivity activity;
    final Department department;
    /**
     * The position is fixed at bind time. It is refreshed only when the row is bound again,
     * because bind creates a new listener.
     */
    final int position;

    DepartmentDeleteClickListener(DepartmentViewHolder holder, ManageDepartmentsActivity activity,
                                  Department department, int position) {
        this.holder = holder;
        this.activity = activity;
        this.department = department;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDeleteDepartment(department, position);
    }
}
