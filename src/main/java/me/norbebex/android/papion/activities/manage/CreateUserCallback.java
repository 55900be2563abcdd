/*
 * Handles the server's reply to a user-creation request made from EditUserActivity. The integer
 * response field picks one of three outcomes: clear the form, flag a taken username, or show an
 * error snackbar. That snackbar's retry button calls createUser again. The request parameters come
 * from the held User.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class CreateUserCallback implements RequestListener {

    final EditUserActivity activity;
    final User user;

    CreateUserCallback(EditUserActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject mainObject = new JSONObject(response);

            // Code 1000 is success, so the form fields are emptied and ready for another user.
            if (mainObject.getInt("response") == 1000) {

                activity.edtName.setText("");
                activity.edtSurname.setText("");
                activity.edtEmail.setText("");
                activity.edtPassword.setText("");
                activity.edtProffession.setText("");
                activity.edtUsername.setText("");

                Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.user_created_successfull));

            } else if (mainObject.getInt("response") == -100) {

                // Code -100 reports the username as taken and moves focus to that field so it can
                // be corrected.
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.username_exist));
                activity.edtUsername.requestFocus();

            } else {
                onError(null);
            }

        } catch (Exception e) {
            // A reply that is not JSON, or has no integer response field, takes the same error
            // path as an unknown code.
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The error argument is never read, so passing null is fine. Retry goes through
        // RetryClickListener back to activity.createUser().
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
                activity.getString(R.string.error_create_user),
                new RetryClickListener(this),
                activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return user.buildUpdateRequest(context);
    }
}
