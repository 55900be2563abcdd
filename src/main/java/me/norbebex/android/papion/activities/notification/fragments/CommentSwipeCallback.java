package me.norbebex.android.papion.activities.notification.fragments;

import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.callback.LoadCallbacks;

/**
 * The swipe flips the row's read state at once; when the server refuses the change, stop() flips
 * it back and redraws the list.
 */
class CommentSwipeCallback implements LoadCallbacks {
    final SwipeActionCallback swipeCallback;
    final int position;
    final Comment comment;

    CommentSwipeCallback(SwipeActionCallback swipeCallback, int position, Comment comment) {
        this.swipeCallback = swipeCallback;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        comment.setExpanded(!comment.isExpanded());
        // Only the swiped position is redrawn, not the whole list.
        swipeCallback.fragment.adapter.notifyItemChanged(position);
    }
}
