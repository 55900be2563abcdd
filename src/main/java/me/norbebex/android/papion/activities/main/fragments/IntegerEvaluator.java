/*
 * Animator evaluator that interpolates linearly between two Integer values and rounds the result
 * to the nearest int.
 */
package me.norbebex.android.papion.activities.main.fragments;

import android.animation.TypeEvaluator;

class IntegerEvaluator implements TypeEvaluator {
    final DashboardFragment fragment;

    IntegerEvaluator(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (Integer) startValue, (Integer) endValue);
    }

    public Integer interpolate(float fraction, Integer start, Integer end) {
        // Example: start 0, end 7 and fraction 0.5 give 0 + 3.5 = 3.5, which rounds to 4.
        return Math.round(start + ((end - start) * fraction));
    }
}
