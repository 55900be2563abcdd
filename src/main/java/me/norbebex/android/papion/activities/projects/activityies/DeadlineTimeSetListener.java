package me.norbebex.android.papion.activities.projects.activityies;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import me.norbebex.android.papion.utility.Utils;

/**
 * This is the second step of deadline picking. It relies on year, month and day being set earlier
 * by DeadlineDateSetListener.
 */
class DeadlineTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final CreateProjectActivity activity;

    DeadlineTimeSetListener(CreateProjectActivity activity) {
        this.activity = activity;
    }

    /**
     * method that is run when an a time is set on the time picker dialog, called right after the {@code DeadlineDateSetListener} sets the date
     * @param view the time picker dialog that has set the time
     * @param hourOfDay the hour of the day the user selected
     * @param minute the minute of the hour selected by the user
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The view is switched to 24-hour mode only after the user has already picked, so the
        // picker shown this time is unaffected.
        view.setIs24HourView(true);
        activity.hour = hourOfDay;
        activity.minute = minute;
        //Display the datetime in the textview
        activity.txtProjectDeadline.setText(Utils.formatDateString(activity.year, activity.month, activity.day, hourOfDay, minute));
    }
}
