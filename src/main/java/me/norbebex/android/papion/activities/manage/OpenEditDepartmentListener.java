/*
 * Click handler that sets ManageDepartmentsActivity's dataLoaded flag to false and then opens
 * EditDepartmentActivity with no extras.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Intent;
import android.view.View;

class OpenEditDepartmentListener implements View.OnClickListener {

    final ManageDepartmentsActivity activity;

    OpenEditDepartmentListener(ManageDepartmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dataLoaded=false;
        Intent addEditDepartment = new Intent(activity.getApplicationContext(),
                EditDepartmentActivity.class);
        activity.startActivity(addEditDepartment);
    }
}
