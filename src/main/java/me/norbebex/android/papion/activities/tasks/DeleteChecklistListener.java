/*
 * Bottom-sheet action that asks before deleting a checklist. It closes the sheet and then shows a
 * yes/no dialog whose message is the checklistdeleteconfirm string filled with the checklist's
 * title. Yes goes to ConfirmDeleteListener and no to CancelDeleteListener. Both get this listener
 * and the dialog, so they can reach the checklist and close the dialog.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.CheckList;
import me.norbebex.android.papion.utility.YesNoDialog;

class DeleteChecklistListener implements View.OnClickListener {
  final ViewTaskActivity activity;
  final android.support.design.widget.BottomSheetDialog dialog;
  final CheckList checkList;

  DeleteChecklistListener(ViewTaskActivity activity, android.support.design.widget.BottomSheetDialog dialog, CheckList checkList) {
    this.activity = activity;
    this.dialog = dialog;
    this.checkList = checkList;
  }

  @Override public void onClick(View v) {
    // The sheet is closed before the confirmation dialog is built and shown.
    dialog.dismiss();
    YesNoDialog deleteDialog = YesNoDialog.create(activity);
    deleteDialog.setTitleText(R.string.delete_checklist);
    deleteDialog.setMessageText(String.format(activity.getResources().getString(R.string.checklistdeleteconfirm), checkList.getTitle()));
    deleteDialog.setPositiveText(R.string.yes);
    deleteDialog.setNegativeText(R.string.no);
    deleteDialog.setPositiveClickListener(new ConfirmDeleteListener(this, deleteDialog));
    deleteDialog.setNegativeClickListener(new CancelDeleteListener(this, deleteDialog));
    deleteDialog.show();
  }
}
