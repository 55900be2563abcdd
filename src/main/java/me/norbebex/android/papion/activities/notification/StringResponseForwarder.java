/*
 * Volley success listener that passes the body to Utils.doNothing under the tag PushNotif and then
 * to a RequestReporter's onResponse; NotificationTaskRequest is one such reporter.
 */
package me.norbebex.android.papion.activities.notification;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

class StringResponseForwarder implements Response.Listener<String> {
    final NotificationActivity activity;
    final RequestReporter callback;

    StringResponseForwarder(NotificationActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("PushNotif", String.valueOf(response));
        callback.onResponse(response);
    }
}
