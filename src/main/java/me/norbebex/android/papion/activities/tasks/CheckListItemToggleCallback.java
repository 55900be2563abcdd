/*
 * Tracks the request for one checklist item's checkbox tap, from building its parameters to the
 * reply. A reply with response code 1000 stores the opposite of the pre-tap state. Any other
 * outcome writes the pre-tap state back. Both paths refresh that adapter row and re-enable the
 * checkbox.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.widget.CheckBox;

import java.util.Map;

import me.norbebex.android.papion.model.CheckListItems;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

class CheckListItemToggleCallback implements RequestReporter {
  final ViewTaskActivity activity;
  final CheckListItems item;
  /**
   * State before the tap: for example false becomes true on success and stays false on failure.
   */
  final boolean checked;
  final int position;
  final CheckBox checkBox;

  CheckListItemToggleCallback(ViewTaskActivity activity, CheckListItems item, boolean checked, int position,
      CheckBox checkBox) {
    this.activity = activity;
    this.item = item;
    this.checked = checked;
    this.position = position;
    this.checkBox = checkBox;
  }

  @Override
  public void onResponse(String response) {
    try {
      JSONObject json = new JSONObject(response);
      if (json.getInt("response") == 1000) {
        item.setChecked(!checked);
        activity.checkListAdapter.notifyItemChanged(position);
      } else {
        onError(null);
      }
    } catch (Exception e) {
      e.printStackTrace();
      onError(null);
    }
    // Re-enabled on every path through onResponse, including after onError has already done so.
    checkBox.setEnabled(true);
  }

  @Override
  public void onError(com.android.volley.VolleyError error) {
    // Writing the pre-tap state back and rebinding the row makes the checkbox show what the model
    // holds again.
    item.setChecked(checked);
    activity.checkListAdapter.notifyItemChanged(position);
    checkBox.setEnabled(true);
  }

  @Override
  public Map<String, String> getParams(Context context) {
    // The checkbox is disabled while parameters are built for the request, which stops a second
    // toggle before the reply arrives.
    checkBox.setEnabled(false);
    return activity.task.buildCreateChecklistItemParams(context, item);
  }
}
