/*
 * Volley success hook for refresh requests from ViewProjectActivity. It passes the response to
 * Utils.doNothing, then forwards it unchanged to the RequestReporter.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

class ProjectRefreshResponseListener implements Response.Listener<String> {
    final ViewProjectActivity activity;
    final RequestReporter callback;

    ProjectRefreshResponseListener(ViewProjectActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Concatenating with "" turns a null response into the text "null" for this call.
        Utils.doNothing("viewproject", "" + response);
        // Unlike ProjectTasksResponseListener, this does not hide loadingTasks.
        callback.onResponse(response);
    }
}
