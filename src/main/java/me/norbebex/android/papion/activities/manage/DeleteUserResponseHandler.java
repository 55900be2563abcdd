/*
 * Handles the reply to a password-checked delete of one user in ManageUsersActivity, with
 * parameters built from the user's id and the typed password. Code 1000 closes the password
 * dialog, removes the row at the stored position, refreshes the list, shows the intro if the list
 * is now empty and opens a confirmation dialog. Other codes keep the password dialog open with an
 * error. A parse failure shows a snackbar whose retry reopens the delete confirmation.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

import org.json.JSONObject;

class DeleteUserResponseHandler implements RequestListener{

	final DeleteUserClickListener parent;

	DeleteUserResponseHandler(DeleteUserClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int res = json.getInt("response");
			if (res == 1000) {
				//close delete user dialog
				parent.input.dismiss();
				//delete user
				parent.activity.adapter.getUsers().remove(parent.position);
				//notify of changes
				parent.activity.adapter.notifyDataSetChanged();
				//show intro if empty
				parent.activity.showIntroIfEmpty();
				//user deleted fully
				final YesNoDialog dialogFull;
				dialogFull = YesNoDialog.create(parent.activity);
				//add actions to dialog dismiss buttons
				dialogFull.setPositiveButton(R.string.ok, new DeleteUserDialogDismissListener(this, dialogFull));
				// Not cancelable and with the negative button hidden, so only the OK button closes
				// it.
				dialogFull.setCancelable(false);
				dialogFull.hideNegativeButton();
				dialogFull.setMessage(R.string.user_is_deleted);
				dialogFull.show();
			} else if (res == 1008) {
				// Only 1008 gives the wrong-password message; the dialog stays open so another
				// password can be typed in.
				parent.input.showError(R.string.error_password);
			} else {
				parent.input.showError(R.string.error_delete_user);
			}
		} catch (Exception e) {
			onError(null);
		}
	}

	@Override
	public void onError(VolleyError error) {
		Utils.showSnackbarWithAction(parent.activity.mCoordinatorLayout, parent.activity.getString(R.string.error_delete_user), new DeleteUserRetryListener(this), parent.activity.getString(R.string.retry));
	}

	@Override
	public Map<String, String> getParams(Context context) {
		//by entering user password, delete user
		return parent.user.buildPasswordRequest(
							   context, 
							   parent.user.getUserId(), 
							   parent.input.getInputText().toString()
							   );
		
	}

}
