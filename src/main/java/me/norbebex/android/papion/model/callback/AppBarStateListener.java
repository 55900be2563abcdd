/*
 * Reduces AppBarLayout offset updates to EXPANDED, COLLAPSED or IDLE and calls the subclass's
 * onStateChanged only when the state differs from the last one stored, so a subclass gets one call
 * per transition instead of one per scrolled pixel.
 */
package me.norbebex.android.papion.model.callback;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so the first offset of 0 or the full range already counts as a change.
     */
    CollapseState state = CollapseState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (state != CollapseState.EXPANDED) {
                onStateChanged(appBarLayout, CollapseState.EXPANDED);
            }
            state = CollapseState.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != CollapseState.COLLAPSED) {
                onStateChanged(appBarLayout, CollapseState.COLLAPSED);
            }
            state = CollapseState.COLLAPSED;
        } else {
            if (state != CollapseState.IDLE) {
                onStateChanged(appBarLayout, CollapseState.IDLE);
            }
            state = CollapseState.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, CollapseState state);
}
