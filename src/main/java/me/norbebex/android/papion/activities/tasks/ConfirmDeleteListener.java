/*
 * Positive-button action of the delete-checklist confirmation. It asks the activity to remove the
 * checklist, the same call the delete retry makes, and then closes the dialog.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class ConfirmDeleteListener implements View.OnClickListener {
  final DeleteChecklistListener owner;
  final YesNoDialog dialog;

  ConfirmDeleteListener(DeleteChecklistListener owner, YesNoDialog dialog) {
    this.dialog = dialog;
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.activity.removeChecklist(owner.checkList);
    dialog.dismiss();
  }
}
