/*
 * Picks the center label by slice index: the first slice gets the overdue label and every other
 * slice the task label. The slice value is shown truncated to an int, so a value of 4.6 shows as
 * 4.
 */
package me.norbebex.android.papion.activities.reports;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SliceValue;

import me.norbebex.android.papion.R;

/**
 * Shows the selected slice's label and value in the pie chart's center
 */

class ReportUsersPieListener implements PieChartOnValueSelectListener {

    final ReportUsersActivity activity;

    ReportUsersPieListener(ReportUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(int arcIndex, SliceValue value) {
        String centerText1 = activity.getString(R.string.task);
        if (arcIndex == 0) {
            centerText1 = activity.getString(R.string.overdue);
        }

        activity.pieChart.getPieChartData().setCenterText1(centerText1);
        activity.pieChart.getPieChartData().setCenterText2(String.valueOf((int) value.getValue()));
    }

    @Override
    public void onValueDeselected() {
    }
}
