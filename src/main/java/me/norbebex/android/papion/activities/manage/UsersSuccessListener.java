/*
 * Volley success listener for ManageUsersActivity requests. It passes the raw reply to
 * Utils.doNothing with a tag, hides the loadingArchive view, then forwards the string to the
 * RequestListener's onResponse for parsing.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

/**
 * Response listener
 */
class UsersSuccessListener implements Response.Listener<String> {

    final ManageUsersActivity activity;
    final RequestListener callback;

    UsersSuccessListener(ManageUsersActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("MANAGEUSERS", String.valueOf(response));
        activity.loadingArchive.setVisibility(View.GONE);
        callback.onResponse(response);
    }
}
