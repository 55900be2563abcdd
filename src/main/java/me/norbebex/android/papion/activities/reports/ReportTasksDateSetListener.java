/*
 * Handles the date step of a two-step date and time pick: stores the chosen day, month and year on
 * the tasks report activity and then shows the time dialog it was built with.
 */
package me.norbebex.android.papion.activities.reports;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import me.norbebex.android.papion.R;

class ReportTasksDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ReportTasksActivity activity;

    final TimePickerDialog timeDialog;

    ReportTasksDateSetListener(ReportTasksActivity reportTasksActivity, TimePickerDialog timePickerDialog) {
        activity = reportTasksActivity;
        timeDialog = timePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month is stored exactly as the date picker passes it; the time listener later reads
        // these fields and hands them on unchanged.
        activity.pickedDay = day;
        activity.pickedYear = year;
        activity.pickedMonth = month;

        timeDialog.setTitle(R.string.time);
        timeDialog.show();
    }
}
