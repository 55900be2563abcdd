/*
 * On each finger-down, switches a long comment between its shortened and full text and sets the
 * label to match. The expanded flag lives on the holder, not here, so the state carries over when
 * bind attaches a new listener to the same holder.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.utility.Utils;

class CommentViewMoreTouchListener implements View.OnTouchListener {
    final CommentRecyclerViewHolder holder;
    final TextView summaryView;
    final Comment comment;
    final int previewLength;
    final TextView fullView;

    /**
     * The view-more label is stored as summaryView and the comment text as fullView.
     */
    CommentViewMoreTouchListener(CommentRecyclerViewHolder holder, TextView viewMoreView, TextView commentTextView, Comment comment, int previewLength) {
        this.holder = holder;
        this.summaryView = viewMoreView;
        this.fullView = commentTextView;
        this.comment = comment;
        this.previewLength = previewLength;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (holder.expanded) {
                summaryView.setText(R.string.viewmore);
                fullView.setText(Utils.truncate(comment.getContent(), previewLength));
            } else {
                summaryView.setText(R.string.viewless);
                fullView.setText(comment.getContent());
            }
            holder.expanded = !holder.expanded;
        }
        // Every action is consumed, but only ACTION_DOWN toggles, so one tap flips the state
        // exactly once.
        return true;
    }
}
