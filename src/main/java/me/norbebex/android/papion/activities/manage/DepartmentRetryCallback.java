/*
 * Retry action held by the no-internet view. refresh runs loadDepartments again with the same
 * RequestListener, so the retried list load or delete rebuilds its parameters at that time.
 */
package me.norbebex.android.papion.activities.manage;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;

class DepartmentRetryCallback implements RefreshAction {
    final ManageDepartmentsActivity activity;
    final RequestListener callback;

    DepartmentRetryCallback(ManageDepartmentsActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        activity.loadDepartments(callback);
    }
}
