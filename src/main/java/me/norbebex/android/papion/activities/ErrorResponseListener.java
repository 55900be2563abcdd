/*
 * Bridges Volley's error callback to a RequestObserver, forwarding each network error unchanged to
 * the observer's onError so that every request reports failures through one path.
 */
package me.norbebex.android.papion.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestObserver;

class ErrorResponseListener implements Response.ErrorListener {
    final DashboardActivity activity;
    final RequestObserver listener;

    ErrorResponseListener(DashboardActivity activity, RequestObserver listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error);
    }
}
