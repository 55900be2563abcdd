/*
 * Caches the title view and text container of a search result row, so binding does not repeat the
 * view lookups.
 */
package me.norbebex.android.papion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import me.norbebex.android.papion.R;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final View textContainer;

    public SearchResultViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.search_title);
        textContainer = view.findViewById(R.id.text_container);
    }
}
