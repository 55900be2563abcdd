package me.norbebex.android.papion.model;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.eq;

import me.norbebex.android.papion.model.callback.SelectionListener;

/**
 * Touch helper that reports moves and swipes to a SelectionListener. The touchListener field is
 * never assigned here, so every callback would throw until it is set.
 */
public class RecyclerViewTouchHelperBase extends android.support.v7.widget.a.g {

    private SelectionListener touchListener;

    // Drag flags UP | DOWN (3), swipe flags START | END (48)
    @Override
    public int a(RecyclerView recyclerView, eq viewHolder) {
        return b(3, 48);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean b(RecyclerView r, eq viewHolder, eq target) {
        // A move reports the source and target positions as a selection range. Returning true
        // accepts the move.
        touchListener.onRangeSelected(viewHolder.f(), target.f());
        return true;
    }

    @Override
    public void a(eq viewHolder, int direction) {
        touchListener.onSelected(viewHolder.f());
    }
}
