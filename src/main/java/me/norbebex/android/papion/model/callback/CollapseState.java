/*
 * States passed to AppBarStateListener.onStateChanged: expanded, collapsed or in between.
 */
package me.norbebex.android.papion.model.callback;

public enum CollapseState {
    EXPANDED, COLLAPSED,IDLE,EXPANDED_STARTS
}
