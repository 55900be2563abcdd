/*
 * Looks up a drawer row's title and icon views and applies the adapter's typeface to the title.
 * bindDrawerItem relies on these fields staying null only for type 7.
 */
package me.norbebex.android.papion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.norbebex.android.papion.R;

class NavDrawerViewHolder extends RecyclerView.ViewHolder {
    final NavDrawerAdapter adapter;
    TextView title;

    ImageView icon;

    public NavDrawerViewHolder(NavDrawerAdapter adapter, View view, int viewType) {
        super(view);
        this.adapter = adapter;
        // Divider rows (type 7) have no title or icon
        if (viewType != 7) {
            // Both branches do the same lookups, so the sub-item layout for types 4 and 5 must
            // also contain views with the title and icon ids, since setTypeface is called on the
            // result.
            if (viewType != 4 && viewType != 5) {
                title = (TextView) view.findViewById(R.id.title);
                icon = (ImageView) view.findViewById(R.id.icon);
                title.setTypeface(adapter.typeface);
            } else {
                title = (TextView) view.findViewById(R.id.title);
                icon = (ImageView) view.findViewById(R.id.icon);
                title.setTypeface(adapter.typeface);
            }
        }
    }
}
