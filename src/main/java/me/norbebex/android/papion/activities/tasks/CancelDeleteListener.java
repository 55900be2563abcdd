/*
 * Negative-button action of the delete-checklist confirmation. It only closes the dialog, so the
 * checklist stays and no request is sent.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.YesNoDialog;

class CancelDeleteListener implements View.OnClickListener {
  final DeleteChecklistListener owner;
  final YesNoDialog dialog;

  CancelDeleteListener(DeleteChecklistListener owner, YesNoDialog dialog) {
    this.dialog = dialog;
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
  }
}
