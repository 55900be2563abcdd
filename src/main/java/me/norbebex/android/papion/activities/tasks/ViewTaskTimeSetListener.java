/*
 * Second half of the deadline picker: combines the chosen time with the date stored by
 * ViewTaskDateSetListener, shows the result in txtTaskDeadline and copies that text into
 * activity.deadline.
 */
package me.norbebex.android.papion.activities.tasks;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import me.norbebex.android.papion.utility.Utils;

class ViewTaskTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final ViewTaskActivity activity;

	ViewTaskTimeSetListener(
		final ViewTaskActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(
		TimePicker view,
		int hourOfDay,
		int minute
	) {
		view.setIs24HourView(true);
		// The hour is kept in pendingPriority and the minute in pendingCount.
		activity.pendingPriority = hourOfDay;
		minute = ((minute < 10)) ? (Integer.parseInt("0" + minute)) : (minute);
		hourOfDay = ((hourOfDay < 10)) ? (Integer.parseInt("0" + hourOfDay)) : (hourOfDay);
		activity.pendingCount = minute;
		activity.txtTaskDeadline.setText(Utils.formatDateString(activity.pendingSlot, activity.pendingId, activity.pendingDay, hourOfDay, minute));
		// activity.deadline takes the displayed text, which ViewTaskDueToggleListener later
		// compares with the stored deadline.
		activity.deadline = activity.txtTaskDeadline.getText().toString();
	}
}
