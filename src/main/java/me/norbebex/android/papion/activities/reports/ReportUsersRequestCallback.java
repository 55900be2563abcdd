/*
 * Fills the users report drawer with the user list from the overview request, whose parameters
 * come from Report.buildOverviewParams. On code 1000 it drops the list entry at index 1, appends
 * one selectable item per user, sets the activity's loaded flag and toggles the drawer. Any other
 * code, or a JSON error, goes to onError, which does nothing.
 */
package me.norbebex.android.papion.activities.reports;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.norbebex.android.papion.model.DrawerReportsItemOptionsRight;
import me.norbebex.android.papion.model.Report;
import me.norbebex.android.papion.model.callback.RequestMonitor;

import org.json.JSONArray;
import org.json.JSONObject;

class ReportUsersRequestCallback implements RequestMonitor {

    final ReportUsersActivity activity;

    ReportUsersRequestCallback(ReportUsersActivity reportUsersActivity) {
        activity = reportUsersActivity;
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject jsonResponse = new JSONObject(response);
            int code = jsonResponse.getInt("response");

            if (code == 1000) {
                // The list must hold at least two items here, or remove throws and the catch sends
                // control to onError.
                activity.navAdapter.getItems().remove(1);
                activity.navAdapter.notifyDataSetChanged();

                List<DrawerReportsItemOptionsRight> newItems = new ArrayList<>();
                // Each user needs a title and an integer id; a missing key throws after index 1
                // has been removed, and no user is added because items are collected first.
                JSONArray usersList = jsonResponse.getJSONArray("users");

                for (int index = 0; index < usersList.length(); index++) {
                    JSONObject user = usersList.getJSONObject(index);
                    DrawerReportsItemOptionsRight model = new DrawerReportsItemOptionsRight();
                    model.setLabel(user.getString("title"));
                    model.setPosition(user.getInt("id"));
                    // 102 marks a selectable user item
                    model.setValue(102);
                    newItems.add(model);
                }

                activity.navAdapter.getItems().addAll(newItems);
                activity.navAdapter.notifyDataSetChanged();
                activity.loaded = true;
                // The drawer is toggled only after the list is filled and loaded is set.
                activity.toggleDrawer();
            } else {
                onError(null);
            }
        } catch (Exception error) {
            error.printStackTrace();
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return Report.buildOverviewParams(context);
    }
}
