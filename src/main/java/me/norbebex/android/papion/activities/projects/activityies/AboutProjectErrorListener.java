/*
 * Volley error hook for requests made from AboutProjectActivity. It passes the error message to
 * Utils.doNothing, forwards the VolleyError to the RequestReporter given at construction, and then
 * hides the loading indicator.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

class AboutProjectErrorListener implements Response.ErrorListener {
    final AboutProjectActivity activity;
    final RequestReporter callback;

    AboutProjectErrorListener(AboutProjectActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Utils.doNothing("AboutProject", "Error: " + error.getMessage());
        Utils.doNothing("AboutProject", error.getMessage());
        // The reporter decides how the user sees the failure. The loading view is hidden
        // afterwards, whether or not that call shows a snackbar.
        callback.onError(error);
        activity.mLoading.setVisibility(View.INVISIBLE);
    }
}
