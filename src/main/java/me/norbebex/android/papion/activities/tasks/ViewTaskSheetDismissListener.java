/*
 * Dismiss listener for a task bottom sheet, holding the sheet's BottomSheetBehavior so that on
 * dismissal it can be compared by reference with the activity's prioritySheet.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;

class ViewTaskSheetDismissListener implements DialogInterface.OnDismissListener {
	final ViewTaskActivity activity;
	final BottomSheetBehavior behavior;

	ViewTaskSheetDismissListener(
		final ViewTaskActivity activity,
		final BottomSheetBehavior behavior
	) {
		this.activity = activity;
		this.behavior = behavior;
	}

	@Override
	public void onDismiss(
		DialogInterface dialog
	) {
		if (behavior == activity.prioritySheet) {
		}
	}
}
