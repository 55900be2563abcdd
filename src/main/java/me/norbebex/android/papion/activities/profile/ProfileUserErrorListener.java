package me.norbebex.android.papion.activities.profile;

import com.android.volley.ae;
import com.android.volley.y;

import me.norbebex.android.papion.model.callback.RequestTracker;

/**
 * Wrapper to forward the error
 */
class ProfileUserErrorListener implements y {
    final ProfileUserBottomSheet sheet;
    final RequestTracker callback;

    ProfileUserErrorListener(ProfileUserBottomSheet sheet, RequestTracker callback) {
        this.sheet = sheet;
        this.callback = callback;
    }

    @Override
    public void a(ae volleyError) {
        callback.onError(volleyError);
    }
}
