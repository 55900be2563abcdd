/*
 * First step of a two-dialog date-time pick. When a date is chosen, its year, month and day are
 * stored on the activity and the time dialog is shown. FilterTimeSetListener later reads these
 * fields back.
 */
package me.norbebex.android.papion.activities.reports;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

import me.norbebex.android.papion.R;

class FilterDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ReportProjectsFilterAdvanceActivity activity;
    final TimePickerDialog dialog;

    FilterDateSetListener(ReportProjectsFilterAdvanceActivity activity, TimePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
        // On Date Selected
        activity.selectedDay = day;
        activity.selectedYear = year;
        // The month is stored exactly as the DatePicker reports it, which is zero-based on
        // Android.
        activity.selectedMonth = month;
        dialog.setTitle(R.string.time);
        dialog.show();
    }
}
