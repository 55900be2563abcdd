/*
 * Volley success listener that passes the response text, with the activity's logTag, to
 * Utils.doNothing and then forwards it unchanged to the wrapped RequestReporter; unlike
 * LoadingSuccessListener it leaves every view alone.
 */
package me.norbebex.android.papion.activities.tasks;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

class LogSuccessListener implements Response.Listener<String> {

    final ViewTaskActivity activity;
    final RequestReporter callback;

    LogSuccessListener(ViewTaskActivity viewAttachmentActivity, RequestReporter callback) {
        this.activity = viewAttachmentActivity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing(activity.logTag, String.valueOf(response));
        callback.onResponse(response);
    }

}
