/*
 * Volley success callback for the password change. It passes the raw reply to Utils.doNothing
 * under the label DASHBOARD TIMELINE, hides the loading view, then hands the unparsed string to
 * the RequestTracker.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestTracker;
import me.norbebex.android.papion.utility.Utils;

class ProfileSecurityResponseListener implements Response.Listener<String> {
    final ProfileAccountSecurityFragment fragment;
    final RequestTracker listener;

    ProfileSecurityResponseListener(ProfileAccountSecurityFragment fragment1, RequestTracker listener1) {
        fragment = fragment1;
        listener = listener1;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("DASHBOARD TIMELINE", String.valueOf(response));
        fragment.loadingView.setVisibility(View.GONE);
        listener.onResponse(response);
    }
}
