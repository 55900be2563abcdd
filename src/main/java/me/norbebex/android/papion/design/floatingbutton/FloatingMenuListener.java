package me.norbebex.android.papion.design.floatingbutton;

/**
 * Told when a FloatingActionsMenu expands or collapses
 * (set with setOnFloatingActionsMenuUpdateListener).
 */
public interface FloatingMenuListener
        extends com.getbase.floatingactionbutton.FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
}
