/*
 * Animates a view's width by writing the interpolated value into its layout params on every frame
 * and asking for a new layout.
 */
package me.norbebex.android.papion.design;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Takes a view's width from its current width to the given one.
 */
public class ResizeWidthAnimation extends Animation {
    private final View view;
    private final int width;
    private int startWidth;

    public ResizeWidthAnimation(View view, int width) {
        this.view = view;
        this.width = width;
        this.startWidth = view.getWidth();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Here width is the view's current width, not the target field, so the start is read again
        // when the animation begins.
        startWidth = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Start 100, target 300 and time 0.5 give 100 + (200 × 0.5) = 200.
        view.getLayoutParams().width = startWidth + (int) ((width - startWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
