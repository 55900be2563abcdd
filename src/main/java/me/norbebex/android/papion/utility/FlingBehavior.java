/*
 * An app-bar behavior that makes the fling direction agree with the latest drag. onNestedPreScroll
 * records whether dy was positive, and onNestedFling flips velocityY when its sign disagrees with
 * that.
 */
package me.norbebex.android.papion.utility;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {
    private boolean scrollingDown;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed)
    {
        // Example: a velocityY of 900 after a drag with dy <= 0 (scrollingDown false) becomes
        // -900.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown))
            velocityY = velocityY * -1;

        if (target instanceof RecyclerView && velocityY < 0)
        {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // For a negative-velocity fling on a RecyclerView, consumed becomes true when the
            // first visible item's adapter position is above 3. A position of 5 gives true and a
            // position of 2 gives false.
            consumed = childAdapterPosition > 3;
        }

        return super.onNestedFling(coordinatorLayout, child,
                target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Recorded after the parent has handled the pre-scroll. A dy of 0 counts as not scrolling
        // down.
        scrollingDown = dy > 0;
    }
}
