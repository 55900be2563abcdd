/*
 * Adapts a RequestReporter to Volley's Response.ErrorListener, passing each error straight to its
 * onError.
 */
package me.norbebex.android.papion.activities.tasks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestReporter;

class ErrorForwardListener implements Response.ErrorListener {

    final ViewTaskActivity activity;
    final RequestReporter callback;


    ErrorForwardListener(ViewTaskActivity viewAttachmentActivity, RequestReporter callback) {
        this.activity = viewAttachmentActivity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Touches no spinner, unlike LoadingErrorListener.
        callback.onError(error);
    }

}
