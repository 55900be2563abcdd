/*
 * Click handler for one SearchResultsListAdapter row; on click it passes the item at its stored
 * position in the adapter's current list to the adapter's selection listener.
 */
package me.norbebex.android.papion.adapter;

import android.view.View;

import me.norbebex.android.papion.model.SearchItem;
import me.norbebex.android.papion.utility.Utils;

class SearchItemClickListener implements View.OnClickListener {
    final SearchResultsListAdapter adapter;
    final int position;

    SearchItemClickListener(SearchResultsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Utils.doNothing("Fds", "fdsfs");
        adapter.listener.onItemSelected(adapter.items.get(position));
    }
}
