/*
 * Volley error listener that passes each error straight to a RequestReporter's onError. Unlike
 * ArchiveErrorListener, it changes no view and hides no spinner.
 */
package me.norbebex.android.papion.activities.notification;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;

class ErrorResponseForwarder implements Response.ErrorListener {
    final NotificationActivity activity;
    final RequestReporter callback;

    ErrorResponseForwarder(NotificationActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error);
    }
}
