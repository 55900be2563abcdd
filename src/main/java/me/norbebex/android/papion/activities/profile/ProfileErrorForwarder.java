/*
 * Passes each Volley error unchanged to the RequestTracker given at construction. The activity
 * reference is stored alongside it but is not read when an error arrives.
 */
package me.norbebex.android.papion.activities.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestTracker;

class ProfileErrorForwarder implements Response.ErrorListener {
    final ProfileUserActivtiy activity;
    final RequestTracker callback;

    ProfileErrorForwarder(ProfileUserActivtiy activity, RequestTracker callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        callback.onError(volleyError);
    }
}
