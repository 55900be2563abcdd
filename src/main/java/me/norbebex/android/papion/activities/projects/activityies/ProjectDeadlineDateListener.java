/*
 * First step of picking a project deadline. It stores the chosen date on AboutProjectActivity,
 * then opens the time picker whose listener completes the value.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

class ProjectDeadlineDateListener implements DatePickerDialog.OnDateSetListener {
    final AboutProjectActivity activity;
    final TimePickerDialog dialog;

    ProjectDeadlineDateListener(AboutProjectActivity activity, TimePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePickerDialog counts months from 0, so March arrives as 2. It is stored as given and
        // later passed unchanged to the formatter.
        activity.pickedDay = day;
        activity.pickedYear = year;
        activity.pickedMonth = month;
        // The date fields must be set before the time dialog is shown, because the time listener
        // reads them when it formats the text.
        dialog.setTitle("Start Time");
        dialog.show();
    }
}
