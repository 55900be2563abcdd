/*
 * Adapts Volley's error callback to RequestInterceptor: each failed request is passed unchanged to
 * the interceptor's onError2, which for the notification poll re-arms the next alarm.
 */
package me.norbebex.android.papion.background_services;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestInterceptor;

class ErrorResponseListener implements Response.ErrorListener {
    final PushNotificationIntentService service;
    final RequestInterceptor listener;

    ErrorResponseListener(PushNotificationIntentService s, RequestInterceptor l) {
        this.service = s;
        this.listener = l;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError2(error);
    }
}
