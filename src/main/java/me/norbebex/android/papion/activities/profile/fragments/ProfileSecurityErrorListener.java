/*
 * Volley error callback for the password change. It hides the security fragment's loading view,
 * then forwards the error to the RequestTracker given at construction, which chooses what the user
 * sees.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestTracker;

class ProfileSecurityErrorListener implements Response.ErrorListener {
    final ProfileAccountSecurityFragment fragment;
    final RequestTracker listener;

    ProfileSecurityErrorListener(ProfileAccountSecurityFragment fragment1, RequestTracker listener1) {
        fragment = fragment1;
        listener = listener1;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingView.setVisibility(View.GONE);
        listener.onError(error);
    }
}
