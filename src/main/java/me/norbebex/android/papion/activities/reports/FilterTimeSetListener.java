/*
 * Second step of the date-time pick. It records the chosen hour and minute on the activity, then
 * sends them, together with the date FilterDateSetListener stored earlier, to the LayoutMetrics
 * callback's setPosition, which updates the start or end date.
 */
package me.norbebex.android.papion.activities.reports;

import android.app.TimePickerDialog;

class FilterTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final ReportProjectsFilterAdvanceActivity activity;
    final me.norbebex.android.papion.model.callback.LayoutMetrics callback;

    FilterTimeSetListener(ReportProjectsFilterAdvanceActivity activity, me.norbebex.android.papion.model.callback.LayoutMetrics callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onTimeSet(android.widget.TimePicker timePicker, int hour, int minute) {
        // On Date Time Selected
        timePicker.setIs24HourView(true);
        activity.selectedHour = hour;
        // Minute format
        if(minute < 10) {
            minute = Integer.parseInt("0"+minute);
        }
        // Hour Format
        if(hour < 10) {
            hour = Integer.parseInt("0"+hour);
        }
        activity.selectedMinute = minute;

        callback.setPosition(activity.selectedYear, activity.selectedMonth, activity.selectedDay, hour, minute);
    }
}
