/*
 * Closes the bottom sheet it was built with. The stored activity is not used by the click.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class DismissSheetClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;
    final android.support.design.widget.BottomSheetDialog sheet;

    DismissSheetClickListener(ViewTaskActivity activity, android.support.design.widget.BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
