/*
 * Adapts Volley's success callback to RequestInterceptor: the raw response body goes to
 * Utils.doNothing under the PushNotif tag and is then forwarded unchanged to onResponse2, which
 * parses it.
 */
package me.norbebex.android.papion.background_services;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestInterceptor;
import me.norbebex.android.papion.utility.Utils;

class StringResponseListener implements Response.Listener<String> {
    final PushNotificationIntentService service;
    final RequestInterceptor listener;

    StringResponseListener(PushNotificationIntentService s, RequestInterceptor l) {
        this.service = s;
        this.listener = l;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("PushNotif", String.valueOf(response));
        listener.onResponse2(response);
    }


}
