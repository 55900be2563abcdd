/*
 * Volley error handler for an attachment download: it prints the stack trace and hides the loading
 * indicator, and shows the user no message.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class AttachmentErrorListener implements com.android.volley.Response.ErrorListener {
    final AttachmentActivity activity;

    AttachmentErrorListener(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
        activity.mLoadingAttachments.setVisibility(View.INVISIBLE);
    }
}
