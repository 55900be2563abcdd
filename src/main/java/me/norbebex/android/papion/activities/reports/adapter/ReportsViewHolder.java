/*
 * Caches the title TextView of a report row so NavDrawerAdapterReports can set its text and
 * typeface without looking it up on every bind.
 */
package me.norbebex.android.papion.activities.reports.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import me.norbebex.android.papion.R;

class ReportsViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    final NavDrawerAdapterReports adapter;

    public ReportsViewHolder(NavDrawerAdapterReports adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = (TextView) itemView.findViewById(R.id.title);

    }
}
