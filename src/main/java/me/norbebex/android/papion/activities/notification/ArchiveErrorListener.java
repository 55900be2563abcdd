/*
 * Volley error listener for the archive request: it hides the activity's archive spinner and then
 * hands the error to the RequestInterceptor's onError2.
 */
package me.norbebex.android.papion.activities.notification;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestInterceptor;

class ArchiveErrorListener implements Response.ErrorListener {
    final NotificationActivity activity;
    final RequestInterceptor callback;

    ArchiveErrorListener(NotificationActivity activity, RequestInterceptor callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The spinner is hidden before the error is forwarded, so it stops even if onError2
        // throws.
        activity.loadingArchive.setVisibility(View.GONE);
        callback.onError2(error);
    }
}
