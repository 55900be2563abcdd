/*
 * Handles the reply to marking a whole checklist complete. MarkChecklistCompleteListener sends the
 * request through activity.sendTaskDetailsRequest, with parameters from
 * task.buildCreateChecklistParams. On response code 1000, every item row right after the
 * checklist's header is checked, the header's progress is set to 1.0 and the list is redrawn.
 * onError does nothing, so on failure the list keeps its state and no message is shown.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.CheckList;
import me.norbebex.android.papion.model.CheckListItems;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

class MarkChecklistCompleteCallback implements RequestReporter {
  final MarkChecklistCompleteListener owner;

  MarkChecklistCompleteCallback(MarkChecklistCompleteListener owner) {
    this.owner = owner;
  }

  @Override public void onResponse(String response) {
    try {
      JSONObject json = new JSONObject(response);
      if (json.getInt("response") == 1000) {
        int index = owner.activity.checkListAdapter.indexOfCheckList(owner.checkList);
        ArrayList<RecyclerItem> items = owner.activity.checkListAdapter.getItems();
        // When the checklist is not in the adapter (index -1), no rows change, but the list is
        // still redrawn.
        if (index != -1) {
          int position = index;
          if (index != owner.activity.checkListAdapter.getItemCount()) position++;
          // The walk stops at the first row that is not a CheckListItems, such as the next header,
          // or at the end. With the header at 3 and items at 4 and 5, it checks 4 and 5 and stops
          // at 6.
          while (position < items.size() && items.get(position).getData() instanceof CheckListItems) {
            CheckListItems item = (CheckListItems) items.get(position).getData();
            item.setChecked(true);
            position++;
          }
          ((CheckList) owner.activity.checkListAdapter.getItems().get(index).getData()).setProgress(1.0F);
        }
        owner.activity.checkListAdapter.notifyDataSetChanged();
      } else {
        onError(null);
      }
    } catch (Exception e) {
      onError(null);
    }
  }

  @Override public void onError(com.android.volley.VolleyError error) {
    // noop
  }

  @Override public Map<String, String> getParams(Context context) {
    return owner.activity.task.buildCreateChecklistParams(context, owner.checkList);
  }
}
