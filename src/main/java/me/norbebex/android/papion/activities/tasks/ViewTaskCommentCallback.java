package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

/**
 * Handles the result of a task update request. requestType 200 carries an Integer priority and 201
 * carries the deadline as shown, which the task keeps in the server's form.
 */
class ViewTaskCommentCallback implements RequestReporter {
	final ViewTaskActivity activity;
	final int requestType;
	final Object payload;

	ViewTaskCommentCallback(
		final ViewTaskActivity activity,
		final int requestType,
		final Object payload
	) {
		this.activity = activity;
		this.requestType = requestType;
		this.payload = payload;
	}

	@Override
	public void onResponse(
		String response
	) {
		try {
			// Only a response code of 1000 counts as success. Any other code, or unparsable JSON,
			// goes through onError.
			if (new JSONObject(response).getInt("response") == 1000) {
				switch (requestType) {
					case 200:
						activity.task.setPriority((Integer) payload);
						break;
					case 201:
						activity.task.setDeadline(Utils.toServerDateTime((String) payload));
						break;
				}
			} else {
				onError(null);
			}
		} catch (Exception exception) {
			onError(null);
		}
	}

	/**
	 * Restores the displayed state where it can and offers a retry.
	 */
	@Override
	public void onError(
		VolleyError error
	) {
		switch (requestType) {
			case 200:
				// The priority label is reset to the task's stored priority, which stays until the
				// server saves the new one.
				activity.updateProjectPriorityLabel();
				break;
			case 201:
				// The deadline text is reset to the task's stored deadline, undoing what was shown
				// in the picker.
				activity.txtTaskDeadline.setText(Utils.formatDateTime(activity.task.getDeadline(), "dd MMM yyyy HH:mm"));
				break;
		}
		Utils.showSnackbarWithAction(activity.mCoordinatorLayout, activity.getResources().getString(R.string.task_update_error), new ViewTaskRetryListener(this), activity.getResources().getString(R.string.retry));
	}

	@Override
	public Map<String, String> getParams(
		Context context
	) {
		// The request parameters are built from the type and payload, so a retry sends exactly the
		// same update.
		return activity.task.buildUpdateFieldParams(requestType, payload, activity.getApplicationContext());
	}
}
