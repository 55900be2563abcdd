/*
 * Cancel action of the add-checklist-item dialog. It closes the dialog without reading its text,
 * so no item is created and no request is sent.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.utility.DialogCustomInput;

class CancelAddItemListener implements View.OnClickListener {
  final AddChecklistItemListener owner;
  final DialogCustomInput input;

  CancelAddItemListener(AddChecklistItemListener owner, DialogCustomInput input) {
    this.owner = owner;
    this.input = input;
  }

  @Override public void onClick(View v) {
    input.dismiss();
  }
}
