/*
 * Closes the bottom sheet holding this button and opens a text input dialog for a new checklist
 * title. Both the confirm and cancel listeners receive the dialog, so either can dismiss it.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.DialogCustomInput;

class CreateChecklistClickListener implements View.OnClickListener {
    final ViewTaskActivity activity;
    final android.support.design.widget.BottomSheetDialog sheet;

    CreateChecklistClickListener(ViewTaskActivity activity, android.support.design.widget.BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed first so that it does not stay open under the input dialog.
        sheet.dismiss();
        DialogCustomInput input = DialogCustomInput.create(activity);
        input.setTitleText(R.string.create_checklist);
        input.setInputHintAlt(R.string.checklist_title);
        input.setPositiveClickListener(new ChecklistConfirmListener(this, input));
        input.setNegativeClickListener(new ChecklistCancelListener(this, input));
        input.show();
    }
}
