/*
 * Handles the reply to an update of the department shown in EditDepartmentActivity, with
 * parameters built by the activity's current Department. Response code 1000 shows a success
 * snackbar and leaves the form as it is. Any other code, or a parse failure, shows an error
 * snackbar whose retry calls updateDepartment again.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class UpdateDepartmentResponseHandler implements RequestListener {

	final EditDepartmentActivity activity;

	UpdateDepartmentResponseHandler(EditDepartmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			if (obj.getInt("response") == 1000) { // success
				Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.department_update_successfull));
			} else {
				onError(null);
			}
		} catch (Exception e) {
			onError(null);
		}
	}

	@Override
	public void onError(VolleyError error) {
		Utils.showSnackbarWithAction(activity.mCoordinatorLayout, activity.getString(R.string.error_update_department), new UpdateDepartmentRetryListener(this), activity.getString(R.string.retry));
	}

	/**
	 * activity.department must be non-null here; the save click path reaches updateDepartment only
	 * when it is set.
	 */
	@Override
	public Map<String, String> getParams(Context context) {
		return activity.department.buildUpdateParams(context);
	}

}
