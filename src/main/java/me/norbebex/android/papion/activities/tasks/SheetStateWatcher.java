/*
 * Bottom-sheet callback that hides the fade overlay when the sheet is collapsed and shows it for
 * every other state.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class SheetStateWatcher extends BottomSheetBehavior.BottomSheetCallback {

    final ViewTaskActivity activity;

    SheetStateWatcher(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(View view, float v) {
    }

    @Override
    public void onStateChanged(View view, int status) {
        if (status == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.setFadeScreenVisible(false);
        } else {
            // Expanded, dragging, settling and hidden all land here.
            activity.setFadeScreenVisible(true);
        }
    }

}
