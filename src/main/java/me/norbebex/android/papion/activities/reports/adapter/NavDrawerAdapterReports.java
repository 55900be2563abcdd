/*
 * Shows a list of report titles in a RecyclerView, one row per DrawerReportsItem, with every row
 * inflated from the same layout and given the shared typeface.
 */
package me.norbebex.android.papion.activities.reports.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.DrawerReportsItem;

public class NavDrawerAdapterReports extends RecyclerView.Adapter<ReportsViewHolder> {
    private ArrayList<DrawerReportsItem> items;
    private Typeface typeface;

    public NavDrawerAdapterReports(ArrayList<DrawerReportsItem> items, Typeface typeface) {
        this.items = items;
        this.typeface = typeface;
    }

    @Override
    public ReportsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself;
        // viewType is ignored since every row looks the same.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_nav_drawr_reports, parent, false);

        return new ReportsViewHolder(this, itemView);

    }

    @Override
    public void onBindViewHolder(ReportsViewHolder holder, int position) {
        // Rows are recycled, so the title and typeface are set again on every bind.
        holder.title.setText(items.get(position).getTitle());
        holder.title.setTypeface(typeface);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
