/*
 * Smooth scroller that takes its scroll direction and snap preference from a
 * CustomLayoutManagerDragDrop and scrolls at a fixed speed scaled by screen density.
 */
package me.norbebex.android.papion.model;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

class DragSmoothScroller extends LinearSmoothScroller {

    final CustomLayoutManagerDragDrop layoutManager;

    DragSmoothScroller( CustomLayoutManagerDragDrop layoutManagerDragDrop, Context context) {
        super(context);
        layoutManager = layoutManagerDragDrop;
    }

    @Override
    public PointF computeScrollVectorForPosition( int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, 150 / densityDpi: at 480 dpi each pixel takes 0.3125 ms, so 1000
        // px takes about 313 ms.
        return 150f / displayMetrics.densityDpi;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return layoutManager.dragPosition;
    }
}
