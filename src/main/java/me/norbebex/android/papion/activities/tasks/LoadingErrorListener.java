/*
 * Volley error listener that hides the activity's main loading view and then hands the error to
 * the wrapped RequestReporter.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestReporter;

class LoadingErrorListener implements Response.ErrorListener {

    final ViewTaskActivity activity;
    final RequestReporter callback;


    LoadingErrorListener(ViewTaskActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // GONE, unlike INVISIBLE, frees the view's layout space before onError runs.
        activity.mLoading.setVisibility(View.GONE);
        callback.onError(error);
    }

}
