/*
 * Bottom-sheet callback that shows the fade overlay unless the sheet is collapsed, and passes each
 * new state to Utils.doNothing.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import me.norbebex.android.papion.utility.Utils;

class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {

    final ViewTaskActivity activity;

    SheetStateListener(ViewTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }

    @Override
    public void onStateChanged(View view, int status) {
        // 4 is BottomSheetBehavior.STATE_COLLAPSED, the same test SheetStateWatcher writes with
        // the constant.
        if (status == 4) {
            activity.setFadeScreenVisible(false);
        } else {
            activity.setFadeScreenVisible(true);
        }
        Utils.doNothing(activity.logTag, status);
    }
}
