/*
 * Handles the server's reply to a request that adds a checklist to the current task. On code 1000
 * it parses the returned checklist through the task and appends the resulting rows to the
 * checklist adapter. It then refreshes and shows the list and hands the updated rows back to the
 * activity. Any other code, or any exception while parsing, is passed to onError.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the server reply for creating a checklist and appends the new checklist to the checklist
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
            // 1000 is the only success code here. The single checklist object is wrapped in a
            // one-element JSONArray because parseChecklists takes an array.
            if (json.getInt("response") == 1000) {
                // The new checklist's header row (100) and its empty row (201).
                activity.checkListAdapter.getItems().addAll(activity.task.parseChecklists(new JSONArray().put(json.getJSONObject("checklist"))));
                activity.checkListAdapter.notifyDataSetChanged();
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
    public Map<String, String> getParams(Context context) {
        return activity.task.buildRenameChecklistParams(context, query);
    }
}
