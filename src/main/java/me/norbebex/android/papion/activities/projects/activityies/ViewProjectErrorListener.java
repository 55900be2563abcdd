/*
 * Volley error listener for project-view requests: it only forwards the error to the given
 * RequestReporter and, unlike the list and create listeners, changes no loading view.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import me.norbebex.android.papion.model.callback.RequestReporter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ViewProjectErrorListener implements Response.ErrorListener {
    final ViewProjectActivity activity;
    final RequestReporter callback;

    ViewProjectErrorListener(ViewProjectActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //Talk to the callback about what happened
        callback.onError(error);
    }
}
