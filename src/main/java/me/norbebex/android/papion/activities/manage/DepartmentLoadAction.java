/*
 * RefreshAction that repeats an EditDepartmentActivity request by calling sendRequest with the
 * RequestListener it was built with, so a retry goes through the same handler as the first
 * attempt.
 */
package me.norbebex.android.papion.activities.manage;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;

class DepartmentLoadAction implements RefreshAction{

	final RequestListener callback;
	final EditDepartmentActivity activity;

	DepartmentLoadAction(EditDepartmentActivity activity, RequestListener callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void refresh() {
		activity.sendRequest(callback);
	}

}
