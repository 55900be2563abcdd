package me.norbebex.android.papion.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cs;
import android.support.v7.widget.en;

public class CustomLayoutManagerDragDrop extends LinearLayoutManager
{
    private Context context;

    /**
     * Starts at 1 and is only stored by setDragPosition; nothing here reads it.
     */
    int dragPosition = 1;

    public CustomLayoutManagerDragDrop(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public void a(RecyclerView recyclerView, en state, int position)
    {
        // Scrolling to a position goes through DragSmoothScroller instead of the default scroller.
        cs smoothScroller = new DragSmoothScroller(this, context);

        smoothScroller.d(position);

        a(smoothScroller);
    }

    public void setDragPosition(int position)
    {
        this.dragPosition = position;
    }
}
