/*
 * Volley success hook for AboutProjectActivity requests. The raw response string goes to
 * Utils.doNothing and then to the RequestReporter, and only after that is the loading view hidden.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

class AboutProjectResponseListener implements Response.Listener<String> {
    final AboutProjectActivity  activity;
    final RequestReporter callback;

    AboutProjectResponseListener(AboutProjectActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("AboutProject", response);
        // The reporter parses the string itself; this listener does not inspect its content.
        callback.onResponse(response);
        activity.mLoading.setVisibility(View.INVISIBLE);
    }
}
