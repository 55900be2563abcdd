/*
 * Keeps the activity's toolbar layout visible only while the bottom sheet is collapsed. Any other
 * state, including dragging, settling or expanded, hides it.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import me.norbebex.android.papion.utility.Utils;

class ToolbarSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
  final ViewTaskActivity activity;

  ToolbarSheetCallback(ViewTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStateChanged(View bottomSheet, int newState) {

    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
      activity.mToolbarLayout.setVisibility(View.VISIBLE);
    } else {
      activity.mToolbarLayout.setVisibility(View.GONE);
    }
    Utils.doNothing(activity.logTag, newState);
  }

  /**
   * Slide offsets are ignored, so the toolbar switches only on state changes and does not fade
   * with the slide.
   */
  @Override public void onSlide(View bottomSheet, float slideOffset) {

  }
}
