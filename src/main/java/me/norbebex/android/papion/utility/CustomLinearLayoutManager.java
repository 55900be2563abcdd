/*
 * A linear layout manager that sizes the RecyclerView from its items. onMeasure measures every
 * item through measureChild, sums the sizes along the orientation and takes the cross size from
 * the first item. measureChild writes each result into the shared childSizes array, and onMeasure
 * reads it right after each call.
 */
package me.norbebex.android.papion.utility;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class CustomLinearLayoutManager extends LinearLayoutManager{

    /**
     * Scratch buffer reused by every measureChild call. Index 0 holds the width and index 1 the
     * height, both with margins added.
     */
    private int[] childSizes = new int[2];
    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
        /**
         * Sizes the layout to wrap its children, unless a dimension is given exactly.
         */
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every adapter item is fetched, bound and measured, so the cost grows with the item
        // count. Example, vertical, with heights 40, 50 and 60 and a first-item width of 300:
        // height is 150 and width is 300.
        for (int i = 0; i < getItemCount(); i++) {
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // Horizontal case: the width is measured unspecified, so each item takes its
                // natural width. The parent's height spec is passed through.
                measureChild(recycler, i,View.MeasureSpec.makeMeasureSpec(i,View.MeasureSpec.UNSPECIFIED),heightSpec,childSizes);
                width = width+childSizes[0];
                if (i == 0) {
                    height = childSizes[1];
                }
            } else {
                measureChild(recycler, i,widthSpec,View.MeasureSpec.makeMeasureSpec(i,View.MeasureSpec.UNSPECIFIED),childSizes);
                height = height+childSizes[1];
                if (i == 0) {
                    width = childSizes[0];
                }
            }
        }
        // Only EXACTLY replaces the summed size. The fall-through into the empty AT_MOST and
        // UNSPECIFIED cases changes nothing, so under AT_MOST the summed size is kept as is.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }
/**
 * Measures the child at the given position and stores its width and height, margins included, in dimensions.
 */
private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) { View child = recycler.getViewForPosition(position);
    recycler.bindViewToPosition(child, position);
    if (child == null) {
        return;
    }
    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
    // getChildMeasureSpec removes this manager's padding from the parent spec and combines the
    // result with the child's own width or height param.
    final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
            getPaddingLeft() + getPaddingRight(), p.width);
    final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
            getPaddingTop() + getPaddingBottom(), p.height);
    child.measure(childWidthSpec, childHeightSpec);
    dimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
    // Returning the view to the recycler lets the real layout pass reuse it.
    dimensions[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin; recycler.recycleView(child);
}
}
