/*
 * Turns a tap on the add-item option of a checklist's bottom sheet into an input dialog for the
 * new item's text. The confirm and cancel buttons get listeners that hold this object, so they can
 * reach the activity and the checklist.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.CheckList;
import me.norbebex.android.papion.utility.DialogCustomInput;

class AddChecklistItemListener implements View.OnClickListener {
  final ViewTaskActivity activity;
  final android.support.design.widget.BottomSheetDialog dialog;
  final CheckList checkList;

  AddChecklistItemListener(ViewTaskActivity activity, android.support.design.widget.BottomSheetDialog dialog, CheckList checkList) {
    this.activity = activity;
    this.dialog = dialog;
    this.checkList = checkList;
  }

  @Override public void onClick(View v) {
    // The bottom sheet that offered this action is closed before the input dialog opens.
    dialog.dismiss();
    DialogCustomInput input = DialogCustomInput.create(activity);
    input.setTitleText(R.string.create_checklist_item);
    input.setInputHintAlt(R.string.checklistitem);
    // Both listeners get the same input object: the confirm one reads its text and shows errors on
    // it, and each of them dismisses it.
    input.setPositiveClickListener(new ConfirmAddItemListener(this, input));
    input.setNegativeClickListener(new CancelAddItemListener(this, input));
    input.show();
  }
}
