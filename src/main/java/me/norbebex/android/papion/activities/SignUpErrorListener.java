/*
 * Handles a failed sign-up request. It shows a generic snackbar only for HTTP 401 or 404, and
 * always hides the spinner.
 */
package me.norbebex.android.papion.activities;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

class SignUpErrorListener implements Response.ErrorListener {
    final SignUpActivity activity;

    SignUpErrorListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // A null networkResponse, as with a timeout or no connection, skips both branches, so only
        // the spinner is hidden.
        if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
            // HTTP Status Code: 401 Unauthorized
            Utils.doNothing("fds", "ktu");
            Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.something_went_wrong_default));
        } else if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 404) {
            Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.something_went_wrong_default));
        }
        // Runs for every error, whatever the status code.
        activity.loading.setVisibility(View.INVISIBLE);
    }
}
