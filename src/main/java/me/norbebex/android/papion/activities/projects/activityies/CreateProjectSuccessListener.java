/*
 * Volley success listener for create-project requests: it hands the raw reply string to the given
 * RequestReporter, which does the parsing, and only afterwards hides the activity's loading view.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import com.android.volley.Response;

class CreateProjectSuccessListener implements Response.Listener<String>{
    final CreateProjectActivity activity;
    final RequestReporter callback;

    CreateProjectSuccessListener(CreateProjectActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("AboutProject", String.valueOf(response));

        //Talk to the callback about what happened
        callback.onResponse(response);

        // The loading view is hidden after every reply, whether the reporter treated it as success
        // or failure.
        activity.mLoading.setVisibility(View.INVISIBLE);
    }
}
