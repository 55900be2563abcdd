/*
 * Takes the date and time picked for the end of the filter range and stores them in the activity's
 * endDate. If the start is later than the pick, it swaps the two instead, so startDate never ends
 * up after endDate. The other five methods each return one component of endDate, from minute
 * through year. The listener reaches the activity through the EndDatePickerClickListener that
 * created it.
 */
package me.norbebex.android.papion.activities.reports;

class EndDateSetListener implements me.norbebex.android.papion.model.callback.LayoutMetrics {

    final EndDatePickerClickListener parent;

    EndDateSetListener(EndDatePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void setPosition(int year, int month, int day, int hour, int minute) {
        String isoDate = me.norbebex.android.papion.model.DateModel.formatIso(year, month, day, hour, minute);
        String displayDate = me.norbebex.android.papion.model.DateModel.formatDisplay(year, month, day, hour, minute);
        me.norbebex.android.papion.model.DateModel model = new me.norbebex.android.papion.model.DateModel();
        model.setComponents(year, month, day, hour, minute);

        // If the start date is not yet selected,
        // set end date to the date selected
        if(parent.activity.startDate.getDateTime().equals("")) {
            parent.activity.endDate.setDateTime(isoDate);
            parent.activity.endDate.setLabel(displayDate);
            parent.activity.endDate.setComponents(year, month, day, hour, minute);
        }
        // If the start date is after the date picked, swap them
        else if(parent.activity.startDate.isAfter(year, month, day, hour, minute)){
            // Swap: the old start moves to the end, with its string, label and components, and the
            // picked value becomes the new start. For example, start 2020-05-10 and pick
            // 2020-05-01 give start 05-01 and end 05-10.
            parent.activity.endDate.setDateTime(parent.activity.startDate.getDateTime());
            parent.activity.endDate.setLabel(parent.activity.startDate.getLabel());
            // The start components are copied into locals before startDate is overwritten below;
            // otherwise the end would receive the picked value instead of the old start.
            int startYear = parent.activity.startDate.getYear();
            int startMonth = parent.activity.startDate.getMonth();
            int startDay = parent.activity.startDate.getDay();
            int startHour = parent.activity.startDate.getHour();
            int startMinute = parent.activity.startDate.getMinute();
            parent.activity.endDate.setComponents(startYear, startMonth, startDay, startHour, startMinute);
            parent.activity.startDate.setDateTime(isoDate);
            parent.activity.startDate.setLabel(displayDate);
            parent.activity.startDate.setComponents(year, month, day, hour, minute);
            // Only this branch changes startDate, so only here does the start text field need
            // refreshing.
            parent.activity.filterStartDate.setText(parent.activity.startDate.getLabel());
        } else {
            // Date picked is not before the start date
            parent.activity.endDate.setDateTime(isoDate);
            parent.activity.endDate.setLabel(displayDate);
            parent.activity.endDate.setComponents(year, month, day, hour, minute);
        }

        // This runs after every branch, so the end field always shows endDate's current label.
        parent.activity.filterEndDate.setText(parent.activity.endDate.getLabel());
    }

    @Override
    public int getScrollRange() {
        // Mapping of endDate's components: getScrollRange gives the minute, getLeft the hour,
        // getTop the day, getRight the month and getBottom the year.
        return parent.activity.endDate.getMinute();
    }

    @Override
    public int getLeft() {
        return parent.activity.endDate.getHour();
    }

    @Override
    public int getTop() {
        return parent.activity.endDate.getDay();
    }

    @Override
    public int getRight() {
        return parent.activity.endDate.getMonth();
    }

    @Override
    public int getBottom() {
        return parent.activity.endDate.getYear();
    }

}
