/*
 * While the checklist's item animator runs, fills the gap between rows moving toward each other
 * with a full-width red rectangle. The last visible child with a negative vertical translation
 * marks the gap's upper side, and the first child with a positive translation marks its lower
 * side. Each side is taken from the view's edge plus its current translation.
 */
package me.norbebex.android.papion.activities.tasks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemAnimationDecoration extends RecyclerView.ItemDecoration {

    final ViewTaskActivity activity;
    Drawable background;
    boolean initialized;

    ItemAnimationDecoration(ViewTaskActivity activity) {
        this.activity = activity;
    }

    private void initBackground() {
        background = new ColorDrawable(Color.RED);
        initialized = false;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!initialized) {
            initBackground();
        }

        if (parent.getItemAnimator().isRunning()) {
            int left = 0;
            int right = parent.getWidth();

            final int childCount = parent.getLayoutManager().getChildCount();
            View itemView = null;

            View lastViewComingDown = null;
            View firstViewComingUp = null;

            for (int i = 0; i < childCount; i++) {
                itemView = parent.getLayoutManager().getChildAt(i);

                if (itemView.getTranslationY() < 0) {  // view is coming down
                    lastViewComingDown = itemView;
                } else if (itemView.getTranslationY() > 0) {  // view is coming up
                    if (firstViewComingUp == null) {
                        firstViewComingUp = itemView;
                    }
                }
            }

            // With no translated child, both stay 0 and the rectangle drawn has no height.
            int top = 0;
            int bottom = 0;

            if (lastViewComingDown != null && firstViewComingUp != null) {
                // views are coming down AND going up to fill the void
                top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
            } else if (lastViewComingDown != null) {
                // views are going down to fill the void
                top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                // Example: a view with bottom 500 and translationY -80 gives a strip from y 420 to
                // 500, between where the view is drawn now and where it will settle.
                bottom = lastViewComingDown.getBottom();
            } else if (firstViewComingUp != null) {
                // views are coming up to fill the void
                top = firstViewComingUp.getTop();
                // Example: a view with top 300 and translationY 60 gives a strip from y 300 to
                // 360, above the view's shifted position.
                bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
            }

            background.setBounds(left, top, right, bottom);
            background.draw(c);

        }

        super.onDraw(c, parent, state);
    }
}
