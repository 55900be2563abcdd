/*
 * Handles the reply to an update of the user being edited in EditUserActivity, sending the
 * parameters from that user's buildRoleRequest. Response code 1000 shows a success snackbar. Any
 * other code, or a parse failure, shows an error snackbar whose retry calls updateUser again.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class UpdateUserResponseHandler implements RequestListener{

	final EditUserActivity activity;

	UpdateUserResponseHandler(EditUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			if (obj.getInt("response") == 1000) { // success
				Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.user_update_successfull));
			} else {
				onError(null);
			}
		} catch (Exception e) {
			onError(null);
		}
	}

	@Override
	public void onError(VolleyError error) {
		Utils.showSnackbarWithAction(activity.mCoordinatorLayout, activity.getString(R.string.error_update_user), new UpdateUserRetryListener(this), activity.getString(R.string.retry));
	}

	/**
	 * activity.user must be non-null; the save listener calls updateUser only in edit mode, when a
	 * user is set.
	 */
	@Override
	public Map<String, String> getParams(Context context) {
		return activity.user.buildRoleRequest(context);
	}

}
