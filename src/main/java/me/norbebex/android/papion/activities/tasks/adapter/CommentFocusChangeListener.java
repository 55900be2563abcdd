/*
 * Mirrors focus on the reply editor into the comments fragment: setLoadingState receives true when
 * the editor gains focus and false when it loses it.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.tasks.fragments.CommentsFragment;

class CommentFocusChangeListener implements View.OnFocusChangeListener {

    final CommentRecyclerViewHolder holder;
    final CommentsFragment fragment;

    CommentFocusChangeListener(CommentRecyclerViewHolder holder, CommentsFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.setLoadingState(hasFocus);
    }
}
