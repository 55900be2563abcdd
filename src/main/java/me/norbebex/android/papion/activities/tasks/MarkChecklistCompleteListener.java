/*
 * Bottom-sheet action that closes the sheet and sends the request that marks the checklist
 * complete. MarkChecklistCompleteCallback reads the activity and the checklist back from this
 * listener.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.model.CheckList;

class MarkChecklistCompleteListener implements View.OnClickListener {
  final ViewTaskActivity activity;
  final android.support.design.widget.BottomSheetDialog dialog;
  final CheckList checkList;

  MarkChecklistCompleteListener(ViewTaskActivity activity, android.support.design.widget.BottomSheetDialog dialog, CheckList checkList) {
    this.activity = activity;
    this.dialog = dialog;
    this.checkList = checkList;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
    activity.sendTaskDetailsRequest(new MarkChecklistCompleteCallback(this));
  }
}
