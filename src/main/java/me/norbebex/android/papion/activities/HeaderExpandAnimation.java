/*
 * Expands the login header from zero to 600 pixels tall as the animation runs.
 */
package me.norbebex.android.papion.activities;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeaderExpandAnimation extends Animation {
    final LoginActivity activity;

    HeaderExpandAnimation(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Height grows linearly with time; for example, 0.25 gives 150 and 0.5 gives 300.
        activity.header_view.getLayoutParams().height = interpolatedTime == 1
                ? 600
                : (int) (600 * interpolatedTime);
        // Without requesting layout, the changed height would not be applied on screen.
        activity.header_view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
