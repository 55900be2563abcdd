/*
 * Swaps the current bottom sheet for the name-and-description editing sheet. It dismisses its own
 * sheet, then asks the activity to show that layout in detailsSheet with null as the third
 * argument.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;

class EditNameDescListener implements View.OnClickListener {
    final ViewTaskActivity activity;
    final android.support.design.widget.BottomSheetDialog sheet;

    EditNameDescListener(ViewTaskActivity activity, android.support.design.widget.BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
        activity.showChecklistSheet(R.layout.bottom_sheet_task_name_desc, activity.detailsSheet, null);
    }
}
