/*
 * Handles the snackbar retry after a failed department delete by opening a new password dialog for
 * the same department and row position.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

class DeleteRetryClickListener implements View.OnClickListener {
    final DeleteDepartmentRequestCallback parent;

    DeleteRetryClickListener(DeleteDepartmentRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.parent.activity.confirmDeleteDepartment(parent.parent.department, parent.parent.position);
    }
}
