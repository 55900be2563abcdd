/*
 * Retry action for the snackbar shown when loading checklists fails; it calls
 * activity.loadChecklists again.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class ChecklistRetryListener implements View.OnClickListener {
  final ChecklistLoadCallback owner;

  ChecklistRetryListener(ChecklistLoadCallback owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.activity.loadChecklists();
  }
}
