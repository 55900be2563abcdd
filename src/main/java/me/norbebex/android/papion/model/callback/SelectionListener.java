/*
 * Reports either one selected index or a range from start to end.
 */
package me.norbebex.android.papion.model.callback;

public interface SelectionListener {

    void onSelected(int selection);

    void onRangeSelected(int start, int end);
}
