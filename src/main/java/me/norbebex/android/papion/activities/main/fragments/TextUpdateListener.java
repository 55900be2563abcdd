/*
 * Animation update listener that writes the animator's current value as text into one TextView on
 * each frame, so a number visibly counts toward its target.
 */
package me.norbebex.android.papion.activities.main.fragments;

import android.animation.ValueAnimator;
import android.widget.TextView;

class TextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DashboardFragment fragment;
    final TextView textView;

    TextUpdateListener(DashboardFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.setText(String.valueOf(animation.getAnimatedValue()));
    }
}
