/*
 * Paints a grey band over the comments list while its item animator runs, covering the gap between
 * children translated upward and children translated downward. The drawable is made on the first
 * onDraw from the fragment's resources, so the fragment must be attached by then.
 */
package me.norbebex.android.papion.activities.tasks.fragments;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.norbebex.android.papion.R;

class SwipeBackgroundDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reference to comments fragment
     */
    final CommentsFragment commentsFragment;

    /**
     * Drawable to draw background/divider with
     */
    Drawable divider;

    /**
     * Initialization status
     */
    boolean initialized = false;

    /**
     * Sets up global variables for the class
     *
     * @param commentsFragment reference to comments fragment
     */
    SwipeBackgroundDecoration(CommentsFragment commentsFragment) {
        this.commentsFragment = commentsFragment;
    }

    /**
     * Sets up variables for divider/background
     */
    private void initDivider() {
        divider = new ColorDrawable(commentsFragment.getResources().getColor(R.color.grey));
        initialized = true;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Lazy setup, so getResources is not called until the first draw.
        if (!initialized)
            initDivider();

        // Fills the gap between the items moving up and the items moving down
        if (parent.getItemAnimator().isRunning()) {

            View lastVisibleItem = null, firstVisibleItem = null;

            final int width = parent.getWidth();

            // A later child with negative translationY overwrites an earlier one, so
            // lastVisibleItem ends as the last child shifted upward. firstVisibleItem keeps the
            // first child shifted downward, because the continue skips later ones.
            for (int i = 0, size = parent.getLayoutManager().getChildCount(); i < size; i++) {

                final View child = parent.getLayoutManager().getChildAt(i);

                if (child.getTranslationY() < 0) {

                    lastVisibleItem = child;

                } else if (child.getTranslationY() > 0) {

                    if (firstVisibleItem != null)
                        continue;

                    firstVisibleItem = child;
                }
            }

            // If no child is translated, both stay 0 and an empty band is drawn.
            int top = 0, bottom = 0;

            if (lastVisibleItem != null && firstVisibleItem != null) {

                // Example: an upper child with bottom 300 and translationY -20 gives top 280; a
                // lower child with top 400 and translationY 30 gives bottom 430, so the band spans
                // 280 to 430.
                top = lastVisibleItem.getBottom() + (int) lastVisibleItem.getTranslationY();
                bottom = firstVisibleItem.getTop() + (int) firstVisibleItem.getTranslationY();

            } else if (lastVisibleItem != null) {

                // With only upward-shifted children, the band runs from that child's drawn bottom
                // to its laid-out bottom.
                top = lastVisibleItem.getBottom() + (int) lastVisibleItem.getTranslationY();
                bottom = lastVisibleItem.getBottom();

            } else if (firstVisibleItem != null) {

                // With only downward-shifted children, the band runs from that child's laid-out
                // top to its drawn top.
                top = firstVisibleItem.getTop();
                bottom = firstVisibleItem.getTop() + (int) firstVisibleItem.getTranslationY();
            }

            divider.setBounds(0, top, width, bottom);
            divider.draw(c);
        }

        // The band is drawn before the default decoration drawing.
        super.onDraw(c, parent, state);
    }
}
