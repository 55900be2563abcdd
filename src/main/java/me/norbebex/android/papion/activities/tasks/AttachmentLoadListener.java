/*
 * Volley success listener for loading attachments. It passes the raw response text to
 * Utils.doNothing, forwards it to the given RequestReporter, and then hides the activity's
 * attachment loading indicator.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

class AttachmentLoadListener implements Response.Listener<String> {
    final AttachmentActivity activity;
    final RequestReporter callback;

    AttachmentLoadListener(AttachmentActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("AttachmentActivity", String.valueOf(response));
        callback.onResponse(response);
        // The indicator is hidden only after the reporter has handled the response.
        activity.mLoadingAttachments.setVisibility(View.INVISIBLE);
    }
}
