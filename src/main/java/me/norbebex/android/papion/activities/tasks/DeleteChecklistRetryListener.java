/*
 * Retry action for a failed checklist delete; it calls activity.removeChecklist again with the
 * same checklist.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class DeleteChecklistRetryListener implements View.OnClickListener {
  final DeleteChecklistCallback owner;

  DeleteChecklistRetryListener(DeleteChecklistCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.removeChecklist(owner.checkList);
  }
}
