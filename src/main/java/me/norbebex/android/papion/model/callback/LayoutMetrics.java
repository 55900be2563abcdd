/*
 * Exposes four edge coordinates and a scroll range; setPosition sets all five in one call.
 */
package me.norbebex.android.papion.model.callback;

public interface LayoutMetrics {

    public int getScrollRange();
    public void setPosition(int x, int y, int right, int bottom, int range);

    int getLeft();
    int getTop();
    int getRight();
    int getBottom();
}
