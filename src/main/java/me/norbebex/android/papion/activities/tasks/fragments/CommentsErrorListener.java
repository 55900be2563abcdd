package me.norbebex.android.papion.activities.tasks.fragments;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;

/**
 * Volley error listener for comment requests: hides the loading indicator before passing the error
 * to the callback.
 */
class CommentsErrorListener implements Response.ErrorListener {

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
    CommentsErrorListener(CommentsFragment commentsFragment, RequestReporter callback) {
        this.commentsFragment = commentsFragment;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        commentsFragment.loadingIndicator.setVisibility(View.GONE);
        callback.onError(volleyError);
    }
}
