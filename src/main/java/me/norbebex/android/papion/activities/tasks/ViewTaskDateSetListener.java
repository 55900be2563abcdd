/*
 * First half of the deadline picker: stores the picked date on the activity, then opens the time
 * dialog, whose listener combines both into the deadline text.
 */
package me.norbebex.android.papion.activities.tasks;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import me.norbebex.android.papion.R;

class ViewTaskDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ViewTaskActivity activity;
	final TimePickerDialog dialog;

	ViewTaskDateSetListener(
		final ViewTaskActivity activity,
		final TimePickerDialog dialog
	) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onDateSet(
		DatePicker view,
		int year,
		int month,
		int dayOfMonth
	) {
		// Year goes into pendingSlot and the zero-based month from DatePicker into pendingId;
		// ViewTaskTimeSetListener reads all three fields later.
		activity.pendingDay = dayOfMonth;
		activity.pendingSlot = year;
		activity.pendingId = month;
		dialog.setTitle(R.string.time_task_deadline);
		dialog.show();
	}
}
