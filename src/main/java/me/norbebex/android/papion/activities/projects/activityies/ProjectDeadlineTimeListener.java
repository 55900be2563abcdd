/*
 * Second step of picking a deadline. It stores the hour and minute on AboutProjectActivity and
 * writes the formatted date and time into txtProjectDeadline.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import me.norbebex.android.papion.utility.Utils;

class ProjectDeadlineTimeListener implements TimePickerDialog.OnTimeSetListener {
    final AboutProjectActivity activity;

    ProjectDeadlineTimeListener(AboutProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        view.setIs24HourView(true);
        activity.pickedHour = hour;
        activity.pickedMinute = minute;
        // This uses pickedYear, pickedMonth and pickedDay from the date listener; if no date was
        // picked first, whatever those fields held is used. TimePicker gives hour in the range 0
        // to 23.
        activity.txtProjectDeadline.setText(Utils.formatDateString(activity.pickedYear,
                activity.pickedMonth,activity.pickedDay, hour, minute));
    }
}
