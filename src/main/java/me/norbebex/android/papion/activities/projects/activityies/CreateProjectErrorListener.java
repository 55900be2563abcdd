/*
 * Volley error listener for create-project requests: it forwards the error to the given
 * RequestReporter and then hides the activity's loading view, so the reporter's onError runs while
 * the loading view is still visible.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CreateProjectErrorListener implements Response.ErrorListener {
    final CreateProjectActivity activity;
    final RequestReporter callback;

    CreateProjectErrorListener(CreateProjectActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Utils.doNothing("AboutProject", "Error: " + error.getMessage());
        //Talk to the callback about what happened
        callback.onError(error);
        activity.mLoading.setVisibility(View.INVISIBLE);
    }
}
