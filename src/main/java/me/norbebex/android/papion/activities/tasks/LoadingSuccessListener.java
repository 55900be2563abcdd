/*
 * Volley success listener paired with LoadingErrorListener: it passes the raw response to
 * Utils.doNothing, hides the main loading view, then hands the response to the wrapped
 * RequestReporter.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

class LoadingSuccessListener implements Response.Listener<String> {

    final ViewTaskActivity activity;
    final RequestReporter callback;

    LoadingSuccessListener(ViewTaskActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // String.valueOf turns a null response into the text null instead of throwing.
        Utils.doNothing(activity.logTag, String.valueOf(response));
        activity.mLoading.setVisibility(View.GONE);
        callback.onResponse(response);
    }

}
