/*
 * Receives a picked date and time through setPosition and stores it as the start date on the
 * activity reached through the bridge, keeping the start no later than the end. Each picked value
 * is kept three ways on the shared date objects: an ISO string for requests, a display label and
 * the raw components. A pick that falls at or after an already set end makes the two dates swap,
 * so both the start and end text fields may change. The five getters expose the stored start
 * components through the LayoutMetrics interface.
 */
package me.norbebex.android.papion.activities.reports;

import me.norbebex.android.papion.model.DateModel;
import me.norbebex.android.papion.model.callback.LayoutMetrics;

class GeneralStartDateListener implements LayoutMetrics {

    final TasksClickListener bridge;

    GeneralStartDateListener(TasksClickListener taskClickListener) {

        this.bridge = taskClickListener;
    }

    @Override
    public void setPosition(int year, int month, int day, int hour, int minute) {
        String formatedForApi = DateModel.formatIso(year, month, day, hour, minute);
        String formatedForView = DateModel.formatDisplay(year, month, day, hour, minute);
        DateModel startDateInt = new DateModel();
        startDateInt.setComponents(year, month, day, hour, minute);


        // An empty end date string means no end has been chosen yet, so the pick is taken as the
        // start with no ordering check.
        if (bridge.activity.endDate.getDateTime().equals("")) {
            bridge.activity.startDate.setDateTime(formatedForApi);
            bridge.activity.startDate.setLabel(formatedForView);
            bridge.activity.startDate.setComponents(year, month, day, hour, minute);
        } else {
            // Swap when endDate.isAfter does not hold for the pick; with an end of 10:00 and a
            // pick of 12:00, start becomes 10:00 and end 12:00. The end field is refreshed here
            // because only the start field is refreshed below.
            if (!bridge.activity.endDate.isAfter(year, month, day, hour, minute)) {
                bridge.activity.startDate.setDateTime(bridge.activity.endDate.getDateTime());
                bridge.activity.startDate.setLabel(bridge.activity.endDate.getLabel());
                bridge.activity.startDate.setComponents(bridge.activity.endDate.getYear(), bridge.activity.endDate.getMonth(),
                        bridge.activity.endDate.getDay(), bridge.activity.endDate.getHour(), bridge.activity.endDate.getMinute());

                bridge.activity.endDate.setDateTime(formatedForApi);
                bridge.activity.endDate.setLabel(formatedForView);
                bridge.activity.endDate.setComponents(year, month, day, hour, minute);
                bridge.activity.filterEndDate.setText(bridge.activity.endDate.getLabel());
            } else {
                bridge.activity.startDate.setDateTime(formatedForApi);
                bridge.activity.startDate.setLabel(formatedForView);
                bridge.activity.startDate.setComponents(year, month, day, hour, minute);
            }
        }

        bridge.activity.filterStartDate.setText(bridge.activity.startDate.getLabel());
    }

    /**
     * Each getter returns one component of the stored start date: minute, hour, day, month and
     * year in turn.
     */
    @Override
    public int getScrollRange() {
        return bridge.activity.startDate.getMinute();
    }

    @Override
    public int getRight() {
        return bridge.activity.startDate.getHour();
    }

    @Override
    public int getLeft() {
        return bridge.activity.startDate.getDay();
    }

    @Override
    public int getBottom() {
        return bridge.activity.startDate.getMonth();
    }

    @Override
    public int getTop() {
        return bridge.activity.startDate.getYear();
    }
}
