/*
 * Handles Volley errors for the support request. It hides the loading indicator and then passes
 * the error to the request observer.
 */
package me.norbebex.android.papion.activities.support;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestObserver;

class SupportErrorListener implements Response.ErrorListener {

    final SupportMeActivity activity;

    final RequestObserver callback;

    SupportErrorListener(SupportMeActivity activity, RequestObserver callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingSupport.setVisibility(View.GONE);
        // The indicator is hidden first, so it is already gone while the observer shows its error
        // snackbar.
        callback.onError(error);
    }
}
