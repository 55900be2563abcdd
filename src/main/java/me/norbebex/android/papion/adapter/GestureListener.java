/*
 * Makes its GestureDetector report the up event of a single tap as handled, which
 * OnClickListenerRecyclerView treats as an item click.
 */
package me.norbebex.android.papion.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final OnClickListenerRecyclerView owner;

    GestureListener(OnClickListenerRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
