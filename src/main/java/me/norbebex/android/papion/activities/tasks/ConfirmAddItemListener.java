/*
 * Confirm action of the add-checklist-item dialog. It rejects empty text. Otherwise it finds where
 * the new item belongs in the flat adapter list, just after the last item of this checklist, and
 * passes that position and the checklist's header index to activity.updateChecklistItem. Then it
 * closes the dialog.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.CheckListItems;
import me.norbebex.android.papion.utility.DialogCustomInput;
import me.norbebex.android.papion.utility.Utils;

class ConfirmAddItemListener implements View.OnClickListener {
  final AddChecklistItemListener owner;
  final DialogCustomInput input;

  ConfirmAddItemListener(AddChecklistItemListener owner, DialogCustomInput input) {
    this.owner = owner;
    this.input = input;
  }

  @Override public void onClick(View v) {
    String checkListItemText = input.getInputText();
    // Empty text keeps the dialog open with an error; text made only of spaces is not empty and
    // passes.
    if (checkListItemText.equals("")) {
      input.showError(R.string.checklist_item_empty_error);
    } else {
      int index = owner.activity.checkListAdapter.indexOfCheckList(owner.checkList);
      int position = index;
      if (index != owner.activity.checkListAdapter.getItemCount()) position++;
      // Find the last item that belongs to this checklist
      int lastItem = index;
      // Headers and CheckListItems share one adapter list, so the scan walks forward from the row
      // after the header while rows are items. With the header at 3, items at 4 and 5 and another
      // header at 6, lastItem ends at 5 and insertPosition is 6. With no items lastItem stays at
      // 3, giving 4.
      while (position < owner.activity.checkListAdapter.getItems().size() && owner.activity.checkListAdapter.getItems()
          .get(position)
          .getData() instanceof CheckListItems) {
        lastItem = position;
        position++;
      }
      int insertPosition = lastItem + 1;
      owner.activity.updateChecklistItem(checkListItemText, owner.checkList, insertPosition, index);
      Utils.doNothing(owner.activity.logTag, insertPosition);
      input.dismiss();
    }
  }
}
