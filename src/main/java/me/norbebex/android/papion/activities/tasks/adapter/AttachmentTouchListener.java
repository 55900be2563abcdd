/*
 * Turns a short touch on an attachment into an open request. The finger-down point is kept in
 * fields until the matching finger-up, so one listener instance must see the whole gesture.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.MotionEvent;
import android.view.View;

import me.norbebex.android.papion.activities.tasks.AttachmentActivity;
import me.norbebex.android.papion.model.Attach;

class AttachmentTouchListener implements View.OnTouchListener {
    final Attach attach;
    final AttachmentActivity activity;
    final AttachmentRecyclerViewHolder holder;
    private float downX, downY;

    AttachmentTouchListener(AttachmentRecyclerViewHolder holder, AttachmentActivity activity,  Attach attach) {
        this.holder = holder;
        this.activity = activity;
        this.attach = attach;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // The holder decides whether the distance between down and up is small enough to
                // count as a tap.
                if (holder.isWithinTapSlop(downX, upX, downY, upY)) {
                    activity.openAttachment(attach, false);
                }
                break;
        }
        // This runs for every action, so a scrolling parent never takes over the gesture;
        // returning false still lets the view's own handlers see each event.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
