/*
 * Handles the reply to creating one checklist item, and builds that request from the item text and
 * its checklist. On response code 1000, the JSON under "checklistitems" becomes a new adapter row
 * at the position chosen when the item was confirmed. The counts for the header at index are then
 * updated and the list redrawn. Otherwise a snackbar offers a retry that calls updateChecklistItem
 * with the same values.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.CheckList;
import me.norbebex.android.papion.model.CheckListItems;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class CreateChecklistItemCallback implements RequestReporter {
  final ViewTaskActivity activity;
  /**
   * position is where the new row goes in the adapter list; index is the row of the checklist's
   * header.
   */
  final int position, index;
  final String name;
  final CheckList checkList;

  CreateChecklistItemCallback(ViewTaskActivity activity, int position, int index, String name, CheckList checkList) {
    this.activity = activity;
    this.position = position;
    this.index = index;
    this.name = name;
    this.checkList = checkList;
  }

  @Override
  public void onResponse(String response) {
    try {
      JSONObject json = new JSONObject(response);
      if (json.getInt("response") == 1000) {
        CheckListItems item = new CheckListItems(json.getJSONObject("checklistitems"));
        int temp = position;
        if (position == activity.checkListAdapter.getItemCount()) temp = activity.checkListAdapter.getItemCount();
        // When position equals the item count the row is appended. A smaller position inserts
        // before the row there: with three rows, a position of 3 appends and a position of 1 makes
        // the new row second.
        if (position == activity.checkListAdapter.getItemCount()) {
          activity.checkListAdapter.getItems().add(new RecyclerItem(200, item));
        } else {
          activity.checkListAdapter.getItems().add(temp, new RecyclerItem(200, item));
        }
        // Counts are updated before notifyDataSetChanged, so one redraw covers both the new row
        // and the counts.
        activity.updateChecklistCounts(index);
        activity.checkListAdapter.notifyDataSetChanged();
        Utils.doNothing(activity.logTag, temp);
      } else {
        onError(null);
      }
    } catch (Exception e) {
      // A JSON error, such as a missing checklistitems object, ends in the same retry snackbar.
      onError(null);
    }
  }

  @Override
  public void onError(com.android.volley.VolleyError error) {
    Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
        activity.getResources().getString(R.string.error_create_checklistitem),
        new CreateChecklistItemRetryListener(this),
        activity.getString(R.string.retry));
  }

  @Override
  public Map<String, String> getParams(Context context) {
    Utils.doNothing(activity.logTag, checkList.getTitle());
    return activity.task.buildChecklistItemContentParams(context, name, checkList);
  }
}
