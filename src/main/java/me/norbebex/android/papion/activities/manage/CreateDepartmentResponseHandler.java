/*
 * Handles the server reply to a create-department request from EditDepartmentActivity. The reply
 * is parsed as JSON. Response code 1000 clears the name and description fields and shows a success
 * snackbar. Any other code, or a parse failure, goes to onError, which shows an error snackbar
 * whose retry action calls createDepartment again. The request parameters come from the held
 * Department's create parameters.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Department;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class CreateDepartmentResponseHandler implements RequestListener{

	final EditDepartmentActivity activity;
	final Department department;

	CreateDepartmentResponseHandler(EditDepartmentActivity activity, Department department) {
		this.activity = activity;
		this.department = department;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			if (obj.getInt("response") == 1000) { // success
				//clear fields and show success message
				activity.edtName.setText("");
				activity.edtDescription.setText("");
				Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.department_created_successfull));
			} else {
				// A non-success code reaches onError with no VolleyError, so the user sees the
				// same retry snackbar as for a network failure.
				onError(null);
			}
		} catch (Exception e) {
			//show error
			onError(null);
		}
	}

	@Override
	public void onError(VolleyError error) {
		Utils.showSnackbarWithAction(activity.mCoordinatorLayout, activity.getString(R.string.error_create_department), new CreateDepartmentRetryListener(this), activity.getString(R.string.retry));
	}

	@Override
	public Map<String, String> getParams(Context context) {
		return department.buildCreateParams(context);
	}

}
