/*
 * Undo action for a swiped-away comment. It passes the stored comment and index to
 * cancelPendingDelete on fragment.adapter as it is at click time, which after a setComments call
 * is the newer adapter.
 */
package me.norbebex.android.papion.activities.tasks.fragments;

import android.view.View;

import me.norbebex.android.papion.model.Comment;

class UndoClickListener implements View.OnClickListener {
    final CommentsFragment fragment;
    final Comment comment;
    final int index;

    UndoClickListener(CommentsFragment fragment,final Comment comment, int index) {
        this.fragment = fragment;
        this.comment = comment;
        this.index = index;
    }



    @Override
    public void onClick(View v) {
        fragment.adapter.cancelPendingDelete(comment,  index);
    }
}
