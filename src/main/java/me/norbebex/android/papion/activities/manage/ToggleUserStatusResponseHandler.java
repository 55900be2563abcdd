/*
 * Handles the reply to a request that changes one user's active status. On response code 1000 it
 * flips the active flag of the user at the stored adapter position, refreshes the list and shows a
 * one-button dialog. Any other code, or a parse failure, shows a snackbar whose retry calls
 * toggleUserActive again for the same user and position.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

import org.json.JSONObject;

class ToggleUserStatusResponseHandler implements RequestListener{

	final ToggleUserStatusClickListener parent;

	ToggleUserStatusResponseHandler(ToggleUserStatusClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int res = json.getInt("response");
			// The new flag is the negation of parent.user's flag as it was at click time, written
			// onto the adapter's entry at that position.
			if (res == 1000) {
				// at which position is the item in user list...
				User u = parent.activity.adapter.getUsers().get(parent.position);
				//toggle user active status
				u.setActive(!parent.user.isActive());
				// notify of changes
				parent.activity.adapter.notifyDataSetChanged();
				// status updated fully
				final YesNoDialog dialogFull;
				dialogFull = YesNoDialog.create(parent.activity);
				//add actions to dialog dismiss buttons
				dialogFull.setPositiveButton(R.string.ok, new ToggleStatusDialogDismissListener(this, dialogFull));
				dialogFull.setCancelable(false);
				dialogFull.hideNegativeButton();
				dialogFull.setMessage(parent.index);
				dialogFull.show();
			} else {
				onError(null);
			}
		} catch (Exception e) {
			onError(null);
		}
	}

	@Override
	public void onError(VolleyError error) {
		Utils.showSnackbarWithAction(parent.activity.mCoordinatorLayout, parent.activity.getString(R.string.something_went_wrong_default), new ToggleUserStatusRetryListener(this), parent.activity.getString(R.string.retry));
	}

	/**
	 * The status value sent is 2 while the user is active and 0 otherwise, together with the
	 * user's id.
	 */
	@Override
	public Map<String, String> getParams(Context context) {
		// get update status request
		return parent.user.buildStatusRequest(context, parent.user.isActive() ? 2 : 0, parent.user.getUserId());
	}

}
