/*
 * While the list's item animator runs, paints a full-width red rectangle between rows that are
 * moving toward each other. It scans the visible children, keeping the last one with a negative
 * vertical translation and the first one with a positive translation. It then derives the
 * rectangle's top and bottom from those views' edges plus their translations.
 */
package me.norbebex.android.papion.activities.tasks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class AttachmentSwipeDecoration extends RecyclerView.ItemDecoration {

    final AttachmentActivity activity;
    Drawable background;
    boolean initialized;

    AttachmentSwipeDecoration(AttachmentActivity activity) {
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

            // If no child is translated, top and bottom stay 0 and the rectangle drawn has no
            // height.
            int top = 0;
            int bottom = 0;

            // Example: the last downward view has bottom 300 and translationY -100, and the first
            // upward view has top 300 and translationY 100. The strip then runs from y 200 to 400.
            if (lastViewComingDown != null && firstViewComingUp != null) {
                // views are coming down AND going up to fill the void
                top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
            } else if (lastViewComingDown != null) {
                // views are going down to fill the void
                top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                bottom = lastViewComingDown.getBottom();
            } else if (firstViewComingUp != null) {
                // views are coming up to fill the void
                top = firstViewComingUp.getTop();
                bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
            }

            background.setBounds(left, top, right, bottom);
            background.draw(c);

        }

        super.onDraw(c, parent, state);
    }
}
