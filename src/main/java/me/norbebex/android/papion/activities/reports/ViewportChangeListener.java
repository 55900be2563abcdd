/*
 * Chart listener that copies each new viewport it receives onto the activity's chartView, so
 * chartView's visible area follows the chart this listener is attached to.
 */
package me.norbebex.android.papion.activities.reports;

class ViewportChangeListener implements lecho.lib.hellocharts.listener.ViewportChangeListener {

        final ReportProjectsFilterAdvanceActivity activity;

        ViewportChangeListener(ReportProjectsFilterAdvanceActivity activity) {
            this.activity =  activity;
        }

        @Override
        public void onViewportChanged(lecho.lib.hellocharts.model.Viewport newViewport) {

            activity.chartView.setCurrentViewport(newViewport);
        }

    }
