/*
 * Draws the theme's list divider below each visible child of a RecyclerView, spanning the list's
 * width inside its left and right padding. The drawable is looked up on the first draw and kept in
 * the field for later frames; if the theme defines none, nothing is drawn.
 */
package me.norbebex.android.papion.adapter;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Load the theme's list divider on first draw
        if (divider == null) {
            // ATTRS holds one attribute, so the divider is at index 0; the TypedArray is recycled
            // once it has been read.
            TypedArray styledAttributes = parent.getContext().obtainStyledAttributes(ATTRS);
            divider = styledAttributes.getDrawable(0);
            styledAttributes.recycle();
            // With no divider the field stays null, so the lookup runs again on the next draw.
            if (divider == null) {
                return;
            }
        }

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider sits just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
