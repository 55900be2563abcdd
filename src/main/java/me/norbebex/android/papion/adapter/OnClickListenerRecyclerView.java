/*
 * Turns taps on a RecyclerView's children into ItemClickListener calls. Intercepted touch events
 * are fed to a GestureDetector built with GestureListener; when it reports a tap over a child, the
 * listener gets that child and its position and the event is consumed.
 */
package me.norbebex.android.papion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnClickListenerRecyclerView implements RecyclerView.OnItemTouchListener {

 private ItemClickListener listener;
    GestureDetector gestureDetector;

    public OnClickListenerRecyclerView(Context context, ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        View childView = view.findChildViewUnder(event.getX(), event.getY());

        // The detector is fed only when there is a child under the touch and a listener exists,
        // because evaluation stops at the first false test.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(event)) {
            listener.onItemClick(childView, view.getChildPosition(childView));
            // Returning true intercepts the gesture so the child views do not receive it.
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {

    }
}
