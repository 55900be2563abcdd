/*
 * Takes the date and time picked for the start of the filter range and stores them in the
 * activity's startDate. If endDate is not after the pick, it swaps the two instead, so startDate
 * stays before endDate. The other five methods each return one component of startDate, from minute
 * through year. The listener reaches the activity through the StartDatePickerClickListener that
 * created it.
 */
package me.norbebex.android.papion.activities.reports;

class StartDateSetListener implements me.norbebex.android.papion.model.callback.LayoutMetrics {

    final StartDatePickerClickListener parent;

    StartDateSetListener(StartDatePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void setPosition(int year, int month, int day, int hour, int minute) {
        // The ISO string and the display label are built from the same five values, so the stored
        // value and the shown text agree.
        String isoDate = me.norbebex.android.papion.model.DateModel.formatIso(year, month, day, hour, minute);
        String displayDate = me.norbebex.android.papion.model.DateModel.formatDisplay(year, month, day, hour, minute);
        me.norbebex.android.papion.model.DateModel model = new me.norbebex.android.papion.model.DateModel();
        model.setComponents(year, month, day, hour, minute);

        // If the end date is not yet selected,
        // set start date to the date selected
        if(parent.activity.endDate.getDateTime().equals("")) {
            parent.activity.startDate.setDateTime(isoDate);
            parent.activity.startDate.setLabel(displayDate);
            parent.activity.startDate.setComponents(year, month, day, hour, minute);
        }
        // If the end date is not after the date picked, swap them
        else if(!parent.activity.endDate.isAfter(year, month, day, hour, minute)){
            // Swap: the old end moves to the start, with its string, label and components, and the
            // pick becomes the new end. For example, end 2020-05-10 and pick 2020-05-20 give start
            // 05-10 and end 05-20. A pick equal to the end also lands here.
            parent.activity.startDate.setDateTime(parent.activity.endDate.getDateTime());
            parent.activity.startDate.setLabel(parent.activity.endDate.getLabel());
            // The end components are copied into locals before endDate is overwritten below;
            // otherwise the start would receive the picked value.
            int endYear = parent.activity.endDate.getYear();
            int endMonth = parent.activity.endDate.getMonth();
            int endDay = parent.activity.endDate.getDay();
            int endHour = parent.activity.endDate.getHour();
            int endMinute = parent.activity.endDate.getMinute();
            parent.activity.startDate.setComponents(endYear, endMonth, endDay, endHour, endMinute);
            parent.activity.endDate.setDateTime(isoDate);
            parent.activity.endDate.setLabel(displayDate);
            parent.activity.endDate.setComponents(year, month, day, hour, minute);
            // Only this branch changes endDate, so only here does the end text field need
            // refreshing.
            parent.activity.filterEndDate.setText(parent.activity.endDate.getLabel());
        } else {
            // Date picked is before the end date
            parent.activity.startDate.setDateTime(isoDate);
            parent.activity.startDate.setLabel(displayDate);
            parent.activity.startDate.setComponents(year, month, day, hour, minute);
        }

        // This runs after every branch, so the start field always shows startDate's current label.
        parent.activity.filterStartDate.setText(parent.activity.startDate.getLabel());
    }

    @Override
    public int getScrollRange() {
        // Mapping of startDate's components: getScrollRange gives the minute, getLeft the hour,
        // getTop the day, getRight the month and getBottom the year.
        return parent.activity.startDate.getMinute();
    }

    @Override
    public int getLeft() {
        return parent.activity.startDate.getHour();
    }

    @Override
    public int getTop() {
        return parent.activity.startDate.getDay();
    }

    @Override
    public int getRight() {
        return parent.activity.startDate.getMonth();
    }

    @Override
    public int getBottom() {
        return parent.activity.startDate.getYear();
    }
}
