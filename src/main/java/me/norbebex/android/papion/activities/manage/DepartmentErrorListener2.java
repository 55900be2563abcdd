/*
 * Volley error listener for EditDepartmentActivity requests. It first hides the loadingDepartment
 * view, then forwards the VolleyError to the given RequestListener's onError. Each handler
 * therefore shows its own failure message with the loading view already gone.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestListener;

class DepartmentErrorListener2 implements Response.ErrorListener{

	final RequestListener callback;
	final EditDepartmentActivity activity;

	DepartmentErrorListener2(EditDepartmentActivity activity, RequestListener callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDepartment.setVisibility(View.GONE);
		callback.onError(error);
	}

}
