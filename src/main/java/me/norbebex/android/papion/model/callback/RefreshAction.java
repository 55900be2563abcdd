/*
 * Single-method callback that triggers a refresh, so a lambda can implement it.
 */
package me.norbebex.android.papion.model.callback;

public interface RefreshAction {
    void refresh();
}
