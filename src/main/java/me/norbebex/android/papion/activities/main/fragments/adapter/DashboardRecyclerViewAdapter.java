/*
 * Feeds a RecyclerView with a mixed list of dashboard entries: date headers, activity items,
 * comment items and a welcome card. Each entry's getType() serves as the view type, picks the
 * layout in onCreateViewHolder and reaches DashboardtRecyclerHolder, whose bind fills the matching
 * views and wires link and button handling to the host fragment. Rows slide up from below the
 * screen the first time they appear.
 */
package me.norbebex.android.papion.activities.main.fragments.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Dashboard;

public class DashboardRecyclerViewAdapter extends RecyclerView.Adapter<DashboardtRecyclerHolder> {

    ArrayList<Dashboard> dashboards = new ArrayList<>();
    private final Context context;
    private final LayoutInflater inflater;
    Typeface typeface;
    /**
     * Highest adapter position that has been animated so far; -1 means no row has been animated
     * yet.
     */
    private int lastPosition = -1;
    Fragment fragment;

    public DashboardRecyclerViewAdapter(Context context, ArrayList<Dashboard> dashboards, Typeface typeface, Fragment fragment) {
        this.context = context;
        // The caller's list is kept by reference, so insertDashboard and addDashboards change that
        // same list.
        this.dashboards = dashboards;
        inflater = LayoutInflater.from(context);
        this.typeface = typeface;
        this.fragment = fragment;
    }

    @Override
    public DashboardtRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // Types 1 and 3 are both date headers, and 3 adds extra top padding; a type outside 1 to 5
        // gets no layout.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.row_dashboard_header_date, parent, false);

                break;
            case 2:
                view = inflater.inflate(R.layout.row_dashboard_fragment_item_list, parent, false);

                break;
            case 3:
                view = inflater.inflate(R.layout.row_dashboard_header_date_extrapaddingtop, parent, false);

                break;
            case 4:
                view = inflater.inflate(R.layout.row_dashboard_fragment_item_comment_list, parent, false);

                break;
            case 5:
                view = inflater.inflate(R.layout.row_dashboard_fragment_item_list_welcome, parent, false);

                break;
            default:
                break;

        }

        DashboardtRecyclerHolder myViewHolder = new DashboardtRecyclerHolder(view, viewType);
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(DashboardtRecyclerHolder holder, int position) {
        final Dashboard current = dashboards.get(holder.getAdapterPosition());
        holder.bind(current, context, typeface, fragment);

        // Animate only rows that have not been shown yet
        if (lastPosition < holder.getAdapterPosition()) {
            // Example: once rows 0 to 7 have been shown, lastPosition is 7, so scrolling back up
            // to row 3 binds it without sliding, and only row 8 and later slide in.
            slideIn(holder.itemView);
            lastPosition = holder.getAdapterPosition();
        }

    }


    @Override
    public int getItemCount() {
        return dashboards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dashboards.get(position).getType();
    }

    public void insertDashboard(Dashboard dashboard, int index) {
        dashboards.add(index, dashboard);
        notifyItemInserted(index);
    }

    public Dashboard getSecondDashboard() {
        // Needs at least two entries, or ArrayList.get throws IndexOutOfBoundsException.
        return dashboards.get(1);
    }

    public void addDashboards(ArrayList<Dashboard> list) {
        dashboards.addAll(list);
        notifyDataSetChanged();
    }

    private void slideIn(View view) {
        // The start offset is the full screen height, so the row begins off-screen below and eases
        // back to its laid-out place over 700 ms. The view's context must be an Activity for this
        // cast to succeed.
        view.setTranslationY(com.arlib.floatingsearchview.util.Util.getScreenHeight((Activity) view.getContext()));
        view.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(3.f))
                .setDuration(700)
                .start();
    }
}
