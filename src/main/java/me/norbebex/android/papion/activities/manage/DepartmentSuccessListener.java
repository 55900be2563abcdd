/*
 * Volley success listener for EditDepartmentActivity requests. It passes the raw reply to
 * Utils.doNothing with a tag, hides the loadingDepartment view, then hands the string to the
 * RequestListener's onResponse. Parsing and result handling therefore stay in the per-request
 * handlers.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

/**
 * Response listener
 */
class DepartmentSuccessListener implements Response.Listener<String> {

	final EditDepartmentActivity activity;
	final RequestListener callback;

	DepartmentSuccessListener(EditDepartmentActivity activity, RequestListener callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		Utils.doNothing("ManageDepartment", String.valueOf(response));
		activity.loadingDepartment.setVisibility(View.GONE);
		callback.onResponse(response);
	}
}
