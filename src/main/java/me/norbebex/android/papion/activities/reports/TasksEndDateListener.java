/*
 * Receives a picked date and time through setPosition and stores it as the tasks report's end date
 * on the activity reached through the bridge, keeping the start no later than the end. Each value
 * is kept three ways on the shared date objects: an ISO string for requests, a display label and
 * the raw components. A pick that falls before an already set start makes the two dates swap, so
 * both text fields may change. The five getters expose the stored end components through the
 * LayoutMetrics interface.
 */
package me.norbebex.android.papion.activities.reports;

import me.norbebex.android.papion.model.DateModel;
import me.norbebex.android.papion.model.callback.LayoutMetrics;

class TasksEndDateListener implements LayoutMetrics {

    final ReportTasksDateClickListener bridge;

    TasksEndDateListener(ReportTasksDateClickListener taskClickListener) {

        this.bridge = taskClickListener;
    }

    @Override
    public void setPosition(int year, int month, int day, int hour, int minute) {
        String formatedForApi = DateModel.formatIso(year, month, day, hour, minute);
        String formatedForView = DateModel.formatDisplay(year, month, day, hour, minute);
        DateModel startDateInt = new DateModel();
        startDateInt.setComponents(year, month, day, hour, minute);


        // An empty start string means no start has been chosen yet, so the pick becomes the end
        // with no ordering check.
        if (bridge.activity.startDate.getDateTime().equals("")) {
            bridge.activity.endDate.setDateTime(formatedForApi);
            bridge.activity.endDate.setLabel(formatedForView);
            bridge.activity.endDate.setComponents(year, month, day, hour, minute);
        } else {
            // Swap when startDate.isAfter holds for the pick; with a start of 12:00 and a pick of
            // 10:00, end becomes 12:00 and start 10:00. The start field is refreshed here because
            // only the end field is refreshed below.
            if (bridge.activity.startDate.isAfter(year, month, day, hour, minute)) {
                bridge.activity.endDate.setDateTime(bridge.activity.startDate.getDateTime());
                bridge.activity.endDate.setLabel(bridge.activity.startDate.getLabel());
                bridge.activity.endDate.setComponents(bridge.activity.startDate.getYear(), bridge.activity.startDate.getMonth(),
                        bridge.activity.startDate.getDay(), bridge.activity.startDate.getHour(), bridge.activity.startDate.getMinute());

                bridge.activity.startDate.setDateTime(formatedForApi);
                bridge.activity.startDate.setLabel(formatedForView);
                bridge.activity.startDate.setComponents(year, month, day, hour, minute);
                bridge.activity.filterStartDate.setText(bridge.activity.startDate.getLabel());
            } else {
                bridge.activity.endDate.setDateTime(formatedForApi);
                bridge.activity.endDate.setLabel(formatedForView);
                bridge.activity.endDate.setComponents(year, month, day, hour, minute);
            }
        }

        bridge.activity.filterEndDate.setText(bridge.activity.endDate.getLabel());
    }

    /**
     * Each getter returns one component of the stored end date: minute, hour, day, month and year
     * in turn.
     */
    @Override
    public int getScrollRange() {
        return bridge.activity.endDate.getMinute();
    }

    @Override
    public int getRight() {
        return bridge.activity.endDate.getHour();
    }

    @Override
    public int getLeft() {
        return bridge.activity.endDate.getDay();
    }

    @Override
    public int getBottom() {
        return bridge.activity.endDate.getMonth();
    }

    @Override
    public int getTop() {
        return bridge.activity.endDate.getYear();
    }
}
