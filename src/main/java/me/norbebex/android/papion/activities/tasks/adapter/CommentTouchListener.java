/*
 * Touch handler for a comment's attached image. Returning true consumes every event, so the
 * image's own click and long-click handling never receives them.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {
    final CommentRecyclerViewHolder holder;

    CommentTouchListener(CommentRecyclerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        }
        return true;
    }
}
