/*
 * Positive-button handler for the create-checklist input dialog. It sends the typed title to the
 * activity.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.DialogCustomInput;

class ChecklistConfirmListener implements View.OnClickListener {
    final CreateChecklistClickListener parent;
    final DialogCustomInput input;

    ChecklistConfirmListener(CreateChecklistClickListener parent, DialogCustomInput input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        String text = input.getInputText();
        // The check is an exact comparison with the empty string. On a match the dialog stays open
        // with an error, and nothing is sent.
        if (text.equals("")) {
            input.showError(R.string.checklist_empty_error);
        } else {
            parent.activity.sendTaskText(text);
            input.dismiss();
        }
    }
}
