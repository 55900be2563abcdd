/*
 * Retry action for a failed checklist item creation. It calls updateChecklistItem again with the
 * text, checklist, insert position and header index stored in the failed callback.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class CreateChecklistItemRetryListener implements View.OnClickListener {
  final CreateChecklistItemCallback owner;

  CreateChecklistItemRetryListener(CreateChecklistItemCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.updateChecklistItem(owner.name, owner.checkList, owner.position, owner.index);
  }
}
