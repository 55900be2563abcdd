package me.norbebex.android.papion.activities.profile;

import com.android.volley.ae;
import com.android.volley.y;

import me.norbebex.android.papion.model.callback.RequestTracker;

/**
 * Forwards a Volley error unchanged to the tracker; the activity reference is held but not read
 * here.
 */
class ProfileErrorForwarder implements y {
    final ProfileUserActivtiy activity;
    final RequestTracker callback;

    /**
     * Both references are kept as given; a null callback would fail only when an error arrives.
     */
    ProfileErrorForwarder(ProfileUserActivtiy activity, RequestTracker callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a(ae volleyError) {
        callback.onError(volleyError);
    }
}
