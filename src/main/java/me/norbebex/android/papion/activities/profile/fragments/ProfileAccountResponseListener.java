/*
 * Volley success callback for the account update. It passes the raw reply to Utils.doNothing under
 * the label PROFILE ACCOUNT, hides the loading view, then gives the unparsed string to the
 * RequestTracker.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestTracker;
import me.norbebex.android.papion.utility.Utils;

class ProfileAccountResponseListener implements Response.Listener<String> {
    final ProfileAccountFragment fragment;
    final RequestTracker listener;

    ProfileAccountResponseListener(ProfileAccountFragment fragment1, RequestTracker listener1) {
        fragment = fragment1;
        listener = listener1;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("PROFILE ACCOUNT", String.valueOf(response));
        fragment.loadingView.setVisibility(View.GONE);
        listener.onResponse(response);
    }
}
