package me.norbebex.android.papion.activities.notification;

import com.android.volley.ae;
import com.android.volley.y;

import me.norbebex.android.papion.model.callback.RequestReporter;

/**
 * Volley error listener that passes the error to a RequestReporter unchanged.
 */
class ErrorResponseForwarder implements y {
    final NotificationActivity activity;
    final RequestReporter callback;

    ErrorResponseForwarder(NotificationActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a(ae error) {
        callback.onError(error);
    }
}
