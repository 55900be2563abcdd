package me.norbebex.android.papion.activities.reports.fragments;

import lecho.lib.hellocharts.e.l;
import lecho.lib.hellocharts.model.p;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

/**
 * Listens for pie slice selection and writes the selected status name and mission count into the
 * pie's centre labels.
 */
class ReportPieChartListener implements l {

    final ReportFragment reportFragment;

    ReportPieChartListener(ReportFragment fragment) {
        reportFragment = fragment;
    }


    @Override
    public void a(int i, p pieChartValue) {
        // get status name to show on pie label
        String cstatus = "";
        String nMissions = "";
        // The slice index must be a valid index into statuses; a status outside 1 to 4 leaves both
        // labels empty.
        switch (reportFragment.statuses[i]) {
            case 1:
                cstatus = reportFragment.getString(R.string.todo);

                // The slice value is truncated to an int, so 3.7 shows as "3".
                nMissions = String.valueOf((int) pieChartValue.b());
                break;
            case 2:
                cstatus = reportFragment.getString(R.string.doing);
                nMissions = String.valueOf((int) pieChartValue.b());
                break;
            case 3:
                cstatus = reportFragment.getString(R.string.done_report);
                nMissions = String.valueOf((int) pieChartValue.b());
                break;
            case 4:
                cstatus = reportFragment.getString(R.string.approved_report);
                nMissions = String.valueOf((int) pieChartValue.b());
                break;
        }

        // show status and value on the pie chart
        reportFragment.pieChart.getPieChartData().a(cstatus);
        reportFragment.pieChart.getPieChartData().b(nMissions);
        Utils.doNothing("ReportFragment", i + " : " + pieChartValue.c());
    }

    @Override
    public void a() {

    }
}
