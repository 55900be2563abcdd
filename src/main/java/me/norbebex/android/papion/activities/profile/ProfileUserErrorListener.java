/*
 * Volley error listener for the bottom sheet's requests. It passes each VolleyError straight to
 * the RequestTracker it was built with, and the sheet reference is kept but not read.
 */
package me.norbebex.android.papion.activities.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestTracker;

/**
 * Wrapper to forward the error
 */
class ProfileUserErrorListener implements Response.ErrorListener {
    final ProfileUserBottomSheet sheet;
    final RequestTracker callback;

    ProfileUserErrorListener(ProfileUserBottomSheet sheet, RequestTracker callback) {
        this.sheet = sheet;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        callback.onError(volleyError);
    }
}
