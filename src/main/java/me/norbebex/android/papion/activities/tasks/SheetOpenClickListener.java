/*
 * Calls the activity's showSubscribeMembers with the bottom sheet given at construction. It does
 * not dismiss that sheet itself.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class SheetOpenClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;
    final android.support.design.widget.BottomSheetDialog sheet;

    SheetOpenClickListener(ViewTaskActivity activity, android.support.design.widget.BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        activity.showSubscribeMembers(sheet);
    }
}
