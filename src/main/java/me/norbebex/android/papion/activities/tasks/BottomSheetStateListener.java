/*
 * Bottom sheet callback that keeps the activity's menus and floating buttons in step with the
 * sheet's state.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import me.norbebex.android.papion.utility.Utils;

class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    final ViewTaskActivity activity;

    BottomSheetStateListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(View view, int i) {
        // Only the collapsed state passes false to toggleMenusAndFabs. Every other state value
        // passes true, and the raw state is then handed to Utils.doNothing.
        if (i == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.toggleMenusAndFabs(false);
        } else {
            activity.toggleMenusAndFabs(true);
        }
        Utils.doNothing(activity.logTag, i);
    }

    @Override
    public void onSlide(View view, float v) {

    }
}
