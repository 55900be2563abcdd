/*
 * Volley error listener for ManageUsersActivity requests. It hides the loadingArchive view, then
 * forwards the VolleyError to the given RequestListener, which decides what the user sees.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestListener;

class UsersErrorListener implements Response.ErrorListener {

    final ManageUsersActivity activity;
    final RequestListener callback;

    UsersErrorListener(ManageUsersActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingArchive.setVisibility(View.GONE);
        callback.onError(error);
    }

}
