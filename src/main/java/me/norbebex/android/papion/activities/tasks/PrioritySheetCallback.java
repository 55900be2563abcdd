/*
 * Reacts to the priority bottom sheet's state changes. Collapsing calls
 * changeBottomSheetColor(false). Every other state calls it with true, saves the toolbar title in
 * activity.savedText, looks up the three priority tick views inside the sheet and shows only the
 * tick for the task's priority.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.ImageView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

class PrioritySheetCallback extends BottomSheetBehavior.BottomSheetCallback {
  final ViewTaskActivity activity;

  PrioritySheetCallback(ViewTaskActivity activity) {
    this.activity = activity;
  }

  @Override public void onStateChanged(View bottomSheet, int newState) {

    // Every state other than collapsed, including dragging and settling, runs the else branch, so
    // it can run several times while the sheet opens.
    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
      activity.changeBottomSheetColor(false);
    } else {
      activity.changeBottomSheetColor(true);
      activity.savedText = activity.toolbar.getTitle().toString();
      // The tick views are looked up inside the sheet on each call and stored on the activity.
      activity.taskHighPriorityTick = (ImageView) bottomSheet.findViewById(R.id.task_high_priority_tick);
      activity.taskMediumPriorityTick = (ImageView) bottomSheet.findViewById(R.id.task_medium_priority_tick);
      activity.taskLowPriorityTick = (ImageView) bottomSheet.findViewById(R.id.task_low_priority_tick);
      // Priority 1 shows the high tick, 2 the medium tick and 3 the low tick; any other value
      // leaves all three as they were.
      switch (activity.task.getPriority()) {
        case 1:
          activity.taskHighPriorityTick.setVisibility(View.VISIBLE);
          activity.taskLowPriorityTick.setVisibility(View.INVISIBLE);
          activity.taskMediumPriorityTick.setVisibility(View.INVISIBLE);
          break;
        case 2:
          activity.taskHighPriorityTick.setVisibility(View.INVISIBLE);
          activity.taskLowPriorityTick.setVisibility(View.INVISIBLE);
          activity.taskMediumPriorityTick.setVisibility(View.VISIBLE);
          break;
        case 3:
          activity.taskHighPriorityTick.setVisibility(View.INVISIBLE);
          activity.taskLowPriorityTick.setVisibility(View.VISIBLE);
          activity.taskMediumPriorityTick.setVisibility(View.INVISIBLE);
          break;
      }
    }
    Utils.doNothing(activity.logTag, newState);
  }

  /**
   * Slide offsets are ignored; only state changes are handled.
   */
  @Override public void onSlide(View bottomSheet, float slideOffset) {

  }
}
