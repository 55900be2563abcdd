/*
 * Bridges Volley's success callback to a RequestObserver. Each response string is passed with the
 * dashboard's log tag to a utility call, then forwarded unchanged to the observer's onResponse.
 */
package me.norbebex.android.papion.activities;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestObserver;
import me.norbebex.android.papion.utility.Utils;

class StringResponseListener implements Response.Listener<String> {
    final DashboardActivity activity;
    final RequestObserver listener;

    StringResponseListener(DashboardActivity activity, RequestObserver listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing(activity.logTag, String.valueOf(response));
        listener.onResponse(response);
    }
}
