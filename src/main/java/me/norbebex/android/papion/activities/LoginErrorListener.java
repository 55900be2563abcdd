/*
 * Handles a failed login request. It prints the error, shows the no-credentials message for an
 * HTTP 401 or 404 reply, and hides the loading indicator in every case.
 */
package me.norbebex.android.papion.activities;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        NetworkResponse response = error.networkResponse;
        // networkResponse is null when no HTTP reply arrived, for example on a timeout or with no
        // connection; in that case no snackbar is shown.
        if (response != null && response.statusCode == 401) {
            Utils.doNothing("fds", "ktu");
            Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.errorlogin_nocredencial));
        } else if (response != null && response.statusCode == 404)
            Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.errorlogin_nocredencial));
        // This runs on every error path, so the loading indicator never stays visible after a
        // failure.
        activity.loading.setVisibility(View.INVISIBLE);
    }
}
