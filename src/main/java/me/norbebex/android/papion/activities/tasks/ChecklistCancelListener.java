/*
 * Negative-button handler for the create-checklist input dialog. It dismisses the dialog without
 * sending any text.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.DialogCustomInput;

class ChecklistCancelListener implements View.OnClickListener {
    final CreateChecklistClickListener parent;
    final DialogCustomInput input;

    ChecklistCancelListener(CreateChecklistClickListener parent, DialogCustomInput input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.dismiss();
    }
}
