/*
 * Handles the server reply to deleting a checklist, and builds that request from the checklist. On
 * response code 1000, the checklist's header row and its child rows are removed from the adapter,
 * the empty-state text is updated from the new item count and the list is redrawn. On failure a
 * snackbar offers a retry through activity.removeChecklist.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.CheckList;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class DeleteChecklistCallback implements RequestReporter {
  final ViewTaskActivity activity;
  final CheckList checkList;

  DeleteChecklistCallback(ViewTaskActivity activity, CheckList checkList) {
    this.activity = activity;
    this.checkList = checkList;
  }

  @Override
  public void onResponse(String response) {
    try {
      JSONObject json = new JSONObject(response);
      if (json.getInt("response") == 1000) {
        // The header's position is looked up when the reply arrives, not when the delete was
        // requested.
        int position = activity.checkListAdapter.indexOfCheckList(checkList);
        int lastPosition = activity.checkListAdapter.lastChildIndex(position);
        // Removal runs from the last child back to the header, so no removal shifts an index that
        // is still to be removed. With the header at 2 and lastChildIndex 4, it removes 4, then 3,
        // then 2.
        for(int index = lastPosition; index >= position; index--) {
          activity.checkListAdapter.removeItem(index);
        }
        activity.updateHideChecklistText(activity.checkListAdapter.getItemCount());
        activity.checkListAdapter.notifyDataSetChanged();
      } else {
        onError(null);
      }
    } catch (Exception e) {
      onError(null);
    }
  }

  @Override
  public void onError(com.android.volley.VolleyError error) {
    Utils.showSnackbarWithAction(activity.mCoordinatorLayout, activity.getString(R.string.error_delete_checklist),
        new DeleteChecklistRetryListener(this), activity.getString(R.string.retry));
  }

  @Override
  public Map<String, String> getParams(Context context) {
    return activity.task.buildDeleteChecklistParams(context, checkList);
  }
}
