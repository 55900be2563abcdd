/*
 * Retry action for PostCommentCallback's error snackbar: on click it passes that callback's
 * comment to activity.deleteComment.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class RetryCommentListener implements View.OnClickListener {
    final PostCommentCallback callback;

    RetryCommentListener(PostCommentCallback commentCallback) {
        this.callback = commentCallback;
    }

    @Override
    public void onClick(View view) {
        this.callback.activity.deleteComment(this.callback.comment);
    }
}
