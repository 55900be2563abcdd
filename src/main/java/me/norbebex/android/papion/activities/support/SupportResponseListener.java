/*
 * Receives successful Volley responses for the support request. It passes the raw body to
 * Utils.doNothing, hides the loading indicator, and then hands the body to the request observer.
 */
package me.norbebex.android.papion.activities.support;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestObserver;
import me.norbebex.android.papion.utility.Utils;

class SupportResponseListener implements Response.Listener<String> {

    final SupportMeActivity activity;

    final RequestObserver callback;

    SupportResponseListener(SupportMeActivity activity, RequestObserver callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // String.valueOf turns a null body into the text "null" instead of failing.
        Utils.doNothing("SUPPORT", String.valueOf(response));
        activity.loadingSupport.setVisibility(View.GONE);
        callback.onResponse(response);
    }
}
