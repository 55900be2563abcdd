package me.norbebex.android.papion.activities.projects.activityies;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import me.norbebex.android.papion.R;

/**
 * This is the first step of deadline picking. It stores the date on the activity and then opens
 * the time picker, which completes the deadline.
 */
class DeadlineDateSetListener implements DatePickerDialog.OnDateSetListener{
    final CreateProjectActivity activity;
    final TimePickerDialog timePicker;

    DeadlineDateSetListener(CreateProjectActivity activity, TimePickerDialog timePicker) {
        this.activity = activity;
        this.timePicker = timePicker;
    }

    /**
     * method that is run when an a date is set the date pickier dialog
     * @param view the datepicker the user has interacted with
     * @param year the year that was selected as the deadline year
     * @param month the month that was selected as the deadline month
     * @param dayOfMonth the day that was selected as the deadline day of the month
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        //Receive the day month and date
        activity.day = dayOfMonth;
        activity.year = year;
        // The month is the DatePicker value, which is zero-based; for example, March is stored as
        // 2.
        activity.month = month;
        //Show a time picker to go combine the time with the given date
        timePicker.setTitle(R.string.time_project_deadline);
        // Nothing is written to the deadline text until a time is set, so cancelling the time
        // picker leaves the old text shown.
        timePicker.show();
    }
}
