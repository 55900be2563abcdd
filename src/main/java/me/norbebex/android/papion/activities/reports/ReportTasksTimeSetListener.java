/*
 * Completes the date and time pick for the tasks report. It stores the chosen hour and minute on
 * the activity, then passes the full date and time, using the year, month and day kept by the date
 * step, to the LayoutMetrics listener, which decides whether the value becomes the start or the
 * end date.
 */
package me.norbebex.android.papion.activities.reports;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import me.norbebex.android.papion.model.callback.LayoutMetrics;

class ReportTasksTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final ReportTasksActivity activity;

    final LayoutMetrics dateListener;

    ReportTasksTimeSetListener(ReportTasksActivity reportTasksActivity, LayoutMetrics positionListener) {
        activity = reportTasksActivity;
        dateListener = positionListener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        view.setIs24HourView(true);
        activity.pickedHour = hour;

        if (minute < 10) {
            String minuteString = "0" + minute;
            minute = Integer.parseInt(minuteString);
        }

        if (hour < 10) {
            String hourString = "0" + hour;
            hour = Integer.parseInt(hourString);
        }

        activity.pickedMinute = minute;

        // The date step must have run first, because the year, month and day are read from the
        // activity's picked fields.
        dateListener.setPosition(activity.pickedYear, activity.pickedMonth, activity.pickedDay, hour, minute);

    }
}
