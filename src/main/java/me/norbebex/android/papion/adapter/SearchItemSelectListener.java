/*
 * Callback that receives the SearchItem tapped in the results list.
 */
package me.norbebex.android.papion.adapter;

import me.norbebex.android.papion.model.SearchItem;

public interface SearchItemSelectListener {
    void onItemSelected(SearchItem item);
}
