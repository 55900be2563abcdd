package me.norbebex.android.papion.activities.tasks.fragments;

import android.view.View;

/**
 * Retry action on the delete error snackbar; it reissues the same delete with the original comment
 * and position.
 */
class CommentRetryListener implements View.OnClickListener {

    /**
     * Reference to delete callback
     */
    final CommentDeleteCallback deleteCallback;

    /**
     * Sets up global variables
     *
     * @param deleteCallback reference to comment delete callback
     */
    CommentRetryListener(CommentDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void onClick(View v) {
        deleteCallback.commentsFragment.deleteComment(deleteCallback.comment, deleteCallback.position);
    }
}
