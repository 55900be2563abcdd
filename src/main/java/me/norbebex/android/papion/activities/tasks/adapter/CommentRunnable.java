/*
 * Deferred action that asks the comments fragment to delete one comment. The position is captured
 * when the runnable is built, so a later run uses that stored value even if the list has changed.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import me.norbebex.android.papion.activities.tasks.fragments.CommentsFragment;
import me.norbebex.android.papion.model.Comment;

class CommentRunnable implements Runnable {
    final Comment comment;
    final int position;
    final CommentsFragment fragment;
    final CommentRecyclerAdapter adapter;

    CommentRunnable(CommentRecyclerAdapter adapter,CommentsFragment fragment, Comment comment, int position) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.deleteComment(comment, position);
    }
}
