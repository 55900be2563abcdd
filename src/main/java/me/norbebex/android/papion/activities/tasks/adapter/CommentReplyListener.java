/*
 * Callbacks handed to the fragment with a posted reply. start clears the reply row back to its
 * closed state through the click listener's holder and comment.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.LoadCallbacks;

class CommentReplyListener implements LoadCallbacks {
    final CommentClickListener clickListener;

    CommentReplyListener(CommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void start() {
        clickListener.holder.replyEditText.setText("");
        // INVISIBLE is not VISIBLE, so the reply button's next click takes the open-editor branch.
        clickListener.holder.replyEditText.setVisibility(View.INVISIBLE);
        clickListener.holder.replyView.setVisibility(View.VISIBLE);
        // With the flag back to true, the next click on the reply button opens the editor instead
        // of posting.
        clickListener.comment.setVisible(true);

        clickListener.holder.replyButton.setImageResource(R.mipmap.ic_reply);
        clickListener.holder.removeButton.setVisibility(View.GONE);
    }

    @Override
    public void stop() {

    }
}
