package me.norbebex.android.papion.activities.tasks.fragments;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

/**
 * Volley success listener for comment requests: hides the loading indicator before passing the raw
 * response to the callback.
 */
class CommentsSuccessListener implements Response.Listener<String> {

    /**
     * Reference to parent fragment
     */
    final CommentsFragment commentsFragment;

    /**
     * Reference to request callback
     */
    final RequestReporter callback;

    /**
     * Sets up global variables
     *
     * @param commentsFragment reference to parent fragment
     * @param callback         reference to callback
     */
    CommentsSuccessListener(CommentsFragment commentsFragment, RequestReporter callback) {
        this.commentsFragment = commentsFragment;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("CommentsTimeline", String.valueOf(response));
        commentsFragment.loadingIndicator.setVisibility(View.GONE);
        callback.onResponse(response);
    }
}
