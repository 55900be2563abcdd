/*
 * Linear layout manager whose smooth scrolls are run by a DragSmoothScroller built from this
 * manager and the stored context, so every smoothScrollToPosition call goes through that scroller.
 */
package me.norbebex.android.papion.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;

public class CustomLayoutManagerDragDrop extends LinearLayoutManager
{
    private Context context;

    int dragPosition = 1;

    public CustomLayoutManagerDragDrop(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
    {
        LinearSmoothScroller smoothScroller = new DragSmoothScroller(this, context);

        smoothScroller.setTargetPosition(position);

        startSmoothScroll(smoothScroller);
    }

    /**
     * Stores the position as given, without any range check.
     */
    public void setDragPosition(int position)
    {
        this.dragPosition = position;
    }
}
