package me.norbebex.android.papion.activities.reports.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;

import me.norbebex.android.papion.activities.reports.ReportProjectsFilterAdvanceActivity;

/**
 * Listener to handle the event after user click on the checkbox for different report options
 */
class CheckBoxClickListener implements View.OnClickListener {

    final NavDrawerAdapterReportsChooseOptionRight adapter;
    AppCompatActivity activity;
    CheckBox checkBox;
    int position;

    public CheckBoxClickListener(NavDrawerAdapterReportsChooseOptionRight adapter, int position, AppCompatActivity activity, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.activity = activity;
        this.checkBox = checkBox;
    }

    /**
     * The value passed is the opposite of isChecked; the activity must be a
     * ReportProjectsFilterAdvanceActivity, or the cast fails.
     */
    @Override
    public void onClick(View v) {
        //Calling function from Advance Report Activity which handle the updating of Report based on filter options.
        ((ReportProjectsFilterAdvanceActivity)activity).toggleFilter(position,!checkBox.isChecked());
    }
}
