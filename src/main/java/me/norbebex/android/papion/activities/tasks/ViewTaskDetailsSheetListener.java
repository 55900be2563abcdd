/*
 * Opens the task name and description bottom sheet through showChecklistSheet, pairing the
 * bottom_sheet_task_name_desc layout with the activity's detailsSheet and no third argument.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;

class ViewTaskDetailsSheetListener implements View.OnClickListener {
	final ViewTaskActivity activity;

	ViewTaskDetailsSheetListener(
		final ViewTaskActivity activity
	) {
		this.activity = activity;
	}

	@Override
	public void onClick(
		View v
	) {
		activity.showChecklistSheet(R.layout.bottom_sheet_task_name_desc, activity.detailsSheet, null);
	}
}
