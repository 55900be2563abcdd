/*
 * Volley error listener for EditUserActivity requests. It hides the activity's loading view, then
 * passes the error to the wrapped RequestListener.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestListener;

class ErrorResponseListener implements Response.ErrorListener {

    final EditUserActivity activity;
    final RequestListener callback;

    ErrorResponseListener(EditUserActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This runs before the callback, so the loader is hidden whatever the error handling does
        // next.
        activity.loadingArchive.setVisibility(View.GONE);
        callback.onError(error);
    }
}
