/*
 * Shows details of a tapped pie slice in the pie chart's center: a status label chosen from the
 * activity's statusCounts entry for that slice, and the slice value as a whole number. Deselecting
 * a slice changes nothing.
 */
package me.norbebex.android.papion.activities.reports;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SliceValue;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

class ReportGeneralPieListener implements PieChartOnValueSelectListener {

    final ReportGeneralActivity activity;

    ReportGeneralPieListener(ReportGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(int arcIndex, SliceValue value) {
        String centerText1 = "";
        String centerText2 = "";

        // The statusCounts entry at the slice index holds a status code from 1 to 4; any other
        // code leaves both texts empty, which clears the center. For example, a code of 3 with a
        // slice value of 7.8 shows the done label over 7, because the cast truncates.
        switch (activity.statusCounts[arcIndex]) {
            case 1: {
                centerText1 = activity.getString(R.string.todo);
                centerText2 = String.valueOf((int) value.getValue());
                break;
            }

            case 2: {
                centerText1 = activity.getString(R.string.doing);
                centerText2 = String.valueOf((int) value.getValue());
                break;
            }

            case 3: {
                centerText1 = activity.getString(R.string.done_report);
                centerText2 = String.valueOf((int) value.getValue());
                break;
            }

            case 4: {
                centerText1 = activity.getString(R.string.approved_report);
                centerText2 = String.valueOf((int) value.getValue());
                break;
            }
        }

        activity.pieChart.getPieChartData().setCenterText1(centerText1);
        activity.pieChart.getPieChartData().setCenterText2(centerText2);
        Utils.doNothing("ReportFragment", arcIndex + " : " + value.getColor());
    }

    @Override
    public void onValueDeselected() {
    }
}
