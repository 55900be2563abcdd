package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.CheckListItems;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

/**
 * Handles the server reply for adding a checklist item and appends the new item to the checklist
 * list.
 */
class AddCheckListItemCallback implements RequestReporter {
    final ViewTaskActivity activity;
    final String query;

    AddCheckListItemCallback(ViewTaskActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // 1000 is the only response code treated as success. Any other code, and any parse
            // failure, goes to onError, which does nothing here.
            if (json.getInt("response") == 1000) {
                // The new item's member is built from the locally stored user name and id, not
                // from the server response.
                CheckListItems itemslist = new CheckListItems(json.getJSONObject("checklist"), new Member(SettingsManager.getUserName(activity.getApplicationContext()), SettingsManager.getUserId(activity.getApplicationContext())));
                // 200 is the view type passed to RecyclerItem for a checklist item row.
                RecyclerItem item = new RecyclerItem(200, itemslist);
                activity.checkListAdapter.getItems().add(item);
                activity.checkListAdapter.notifyDataSetChanged();
                // The recycler becomes visible on the first add, in case it was hidden while the
                // list was empty.
                activity.checklistRecycler.setVisibility(View.VISIBLE);
                activity.setChecklistItems(activity.checkListAdapter.getItems());
            } else {
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public Map<String, String> getHeaders(Context context) {
        return activity.task.buildRenameChecklistParams(context, query);
    }
}
