/*
 * Resends a failed comment post with the comment, input field, ids and listener stored in the
 * failed CommentPostCallback; postCommentRequest wraps them in a new callback.
 */
package me.norbebex.android.papion.activities.tasks.fragments;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final CommentPostCallback postCallback;

    RetryClickListener(CommentPostCallback callback) {
        this.postCallback = callback;
    }

    @Override
    public void onClick(View v) {
        postCallback.fragment.postCommentRequest(postCallback.comment, postCallback.commentInputText, postCallback.firstIndexForReply, postCallback.positionToPostReply, postCallback.listener);
    }
}
