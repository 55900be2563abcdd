/*
 * Reacts to a tap on one of the three graph preview check boxes in the advanced project filter
 * row. It asks the report activity to change the chart zoom and unchecks the other two boxes, so
 * at most one preview mode stays ticked.
 */
package me.norbebex.android.papion.activities.reports.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import me.norbebex.android.papion.activities.reports.ReportProjectsFilterAdvanceActivity;

/**
 * Listener to handle the event when user changes the horizontal/vertical zoom preview of the graph
 */
class FilterOptionClickListener implements View.OnClickListener {

    final NavDrawerAdapterReportsChooseOptionRight adapter;
    AppCompatActivity activity;
    NavDrawerOptionsViewHolder holder;
    int position;

    public FilterOptionClickListener(NavDrawerAdapterReportsChooseOptionRight adapter,int position,AppCompatActivity act, NavDrawerOptionsViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.activity = act;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The activity comes from the adapter rather than from the activity field, so the adapter
        // must have been built with its three-argument constructor.
        ReportProjectsFilterAdvanceActivity newActivity = ((ReportProjectsFilterAdvanceActivity)adapter.activity);
        // Uncheck the other two preview checkboxes
        if(position == 1) {
            newActivity.zoomHorizontal(true);
            holder.previewXYCheck.setChecked(false);
            holder.previewYCheck.setChecked(false);
        }else if( position == 2){
            newActivity.zoomVertical();
            holder.previewXYCheck.setChecked(false);
            holder.previewXCheck.setChecked(false);

        } else {
            // Any position other than 1 or 2 lands here; the adapter passes 3 for the combined
            // box.
            newActivity.zoomBoth();
            holder.previewXCheck.setChecked(false);
            holder.previewYCheck.setChecked(false);
        }
    }
}
