package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.fragments.CommentsFragment;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.utility.Utils;

/**
 * The reply button has two roles. While the comment's visible flag is true, or the editor is not
 * shown, the click opens the editor. Once open, the click posts the text, and does nothing if the
 * text is empty.
 */
class CommentClickListener implements View.OnClickListener {
    final Comment comment;
    final CommentsFragment fragment;
    final CommentRecyclerViewHolder holder;
    final int position;

    CommentClickListener(CommentRecyclerViewHolder holder, Comment comment, CommentsFragment fragment, int position) {
        this.holder = holder;
        this.comment = comment;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Utils.doNothing("fdsf","clickeed");

        if (comment.isVisible() || holder.replyEditText.getVisibility() != View.VISIBLE) {

            holder.replyButton.setImageResource(R.mipmap.ic_send);
            holder.replyView.setVisibility(View.GONE);
            holder.replyEditText.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.replyEditText.requestFocus();

            // Clearing the flag makes the next click send the reply instead of opening the editor
            // again.
            comment.setVisible(false);
        } else if (!holder.replyEditText.getText().toString().equals("")) {
            fragment.postComment(comment,position, holder.replyEditText, new CommentReplyListener(this));
        }

    }
}
