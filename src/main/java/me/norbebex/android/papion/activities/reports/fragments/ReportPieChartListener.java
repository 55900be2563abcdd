/*
 * Handles slice selection on the report pie chart by labelling the chart's center with the
 * selected slice's status and value. The slice index picks a status code from the fragment's
 * statuses array, and that code picks a status string. Deselecting a slice does nothing, so the
 * center keeps the last texts.
 */
package me.norbebex.android.papion.activities.reports.fragments;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SliceValue;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

class ReportPieChartListener implements PieChartOnValueSelectListener {

    final ReportFragment reportFragment;

    ReportPieChartListener(ReportFragment fragment) {
        reportFragment = fragment;
    }


    @Override
    public void onValueSelected(int i, SliceValue pieChartValue) {
        // get status name to show on pie label
        String cstatus = "";
        String nMissions = "";
        // The slice index must be within the statuses array, so slices and statuses line up by
        // position. Codes 1 to 4 each choose a label, and any other code leaves both center texts
        // empty. The slice value is cut to an int, so a value of 3.7 shows as "3".
        switch (reportFragment.statuses[i]) {
            case 1:
                cstatus = reportFragment.getString(R.string.todo);

                nMissions = String.valueOf((int) pieChartValue.getValue());
                break;
            case 2:
                cstatus = reportFragment.getString(R.string.doing);
                nMissions = String.valueOf((int) pieChartValue.getValue());
                break;
            case 3:
                cstatus = reportFragment.getString(R.string.done_report);
                nMissions = String.valueOf((int) pieChartValue.getValue());
                break;
            case 4:
                cstatus = reportFragment.getString(R.string.approved_report);
                nMissions = String.valueOf((int) pieChartValue.getValue());
                break;
        }

        // show status and value on the pie chart
        reportFragment.pieChart.getPieChartData().setCenterText1(cstatus);
        // Both center lines are set on the chart's current data, one line for the label and one
        // for the count.
        reportFragment.pieChart.getPieChartData().setCenterText2(nMissions);
        Utils.doNothing("ReportFragment", i + " : " + pieChartValue.getColor());
    }

    @Override
    public void onValueDeselected() {

    }
}
