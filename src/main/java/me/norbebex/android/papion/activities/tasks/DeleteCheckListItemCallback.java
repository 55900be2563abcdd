/*
 * Sends a checklist-item delete and applies the reply. On code 1000, every adapter row whose data
 * is the very same object as the stored item is removed, the adapter is refreshed, and the rows
 * are handed back to the activity. On any other code or exception, it shows an error snackbar and
 * refreshes the adapter so its rows are rebound to the unchanged list.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.CheckListItems;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

/**
 * Handles the server reply for deleting a checklist item.
 */
class DeleteCheckListItemCallback implements RequestReporter {

    final ViewTaskActivity activity;
    final CheckListItems checkListItem;

    DeleteCheckListItemCallback(ViewTaskActivity activity, CheckListItems checkListItem) {
        this.activity = activity;
        this.checkListItem = checkListItem;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("response") == 1000) {
                // Looks up the item's current position, since the list may have changed while
                // the request was in flight.
                for (int index = activity.checkListAdapter.getItems().size() - 1; index >= 0; index--) {
                    if (activity.checkListAdapter.getItems().get(index).getData() == checkListItem) {
                        activity.checkListAdapter.removeItem(index);
                    }
                }
                activity.checkListAdapter.notifyDataSetChanged();
                activity.setChecklistItems(activity.checkListAdapter.getItems());
            } else {
                onError(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.error_delete_checklist_item));
        activity.checkListAdapter.notifyDataSetChanged();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.task.buildDeleteChecklistItemParams(context, checkListItem);
    }
}
