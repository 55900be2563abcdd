/*
 * Copies each new viewport reported by a chart onto the activity's ecuriaChart, so that both
 * charts show the same visible range as it scrolls or zooms.
 */
package me.norbebex.android.papion.activities.reports;

import lecho.lib.hellocharts.listener.ViewportChangeListener;
import lecho.lib.hellocharts.model.Viewport;

class ReportTasksViewportListener implements ViewportChangeListener {

    final ReportTasksActivity activity;

    ReportTasksViewportListener(ReportTasksActivity reportTasksActivity) {
        activity = reportTasksActivity;
    }

    @Override
    public void onViewportChanged(Viewport newViewport) {
        activity.ecuriaChart.setCurrentViewport(newViewport);
    }
}
