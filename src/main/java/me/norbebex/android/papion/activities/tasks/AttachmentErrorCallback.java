/*
 * Volley error listener for attachment requests: it hides the attachment spinner and then passes
 * the error to the wrapped RequestReporter.
 */
package me.norbebex.android.papion.activities.tasks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestReporter;

class AttachmentErrorCallback implements Response.ErrorListener {
    final AttachmentActivity activity;
    final RequestReporter callback;

    AttachmentErrorCallback(AttachmentActivity callbackClient, RequestReporter requestReporter) {
        this.activity = callbackClient;
        this.callback = requestReporter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // 4 is View.INVISIBLE, so the spinner keeps its layout space.
        this.activity.mLoadingAttachments.setVisibility(4);
        this.callback.onError(volleyError);
    }
}
