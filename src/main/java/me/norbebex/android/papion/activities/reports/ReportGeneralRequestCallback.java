/*
 * Fills the general report drawer with the project list returned by the summary request, whose
 * parameters come from Report.buildSummaryParams. On a reply with code 1000 it removes the list
 * entry at index 1, appends one item per project and sets the activity's dataRequested flag. Any
 * other code, or a JSON error, goes to onError, which does nothing.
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

class ReportGeneralRequestCallback implements RequestMonitor {

    final ReportGeneralActivity activity;

    ReportGeneralRequestCallback(ReportGeneralActivity reportGeneralActivity) {
        activity = reportGeneralActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            int code = jsonResponse.getInt("response");

            if (code == 1000) {
                // Index 1 is removed before the projects are added; the list loads once, on the
                // first start that gets this answer.
                activity.drawerAdapter.getItems().remove(1);
                activity.drawerAdapter.notifyDataSetChanged();

                List<DrawerReportsItemOptionsRight> newItems = new ArrayList<>();
                // Each project needs a title and an integer id; a missing key throws, and the
                // catch ends the loop after index 1 has already been removed.
                JSONArray projectsList = jsonResponse.getJSONArray("projects");

                for (int index = 0; index < projectsList.length(); index++) {
                    JSONObject project = projectsList.getJSONObject(index);
                    DrawerReportsItemOptionsRight model = new DrawerReportsItemOptionsRight();
                    model.setLabel(project.getString("title"));
                    // The project id is stored in the position field, which the drawer listener
                    // later passes to showLoading.
                    model.setPosition(project.getInt("id"));
                    // 102 marks a selectable project item
                    model.setValue(102);
                    newItems.add(model);
                }

                // Projects are collected first and added together, so a failure partway through
                // parsing adds none of them.
                activity.drawerAdapter.getItems().addAll(newItems);
                activity.drawerAdapter.notifyDataSetChanged();
                activity.dataRequested = true;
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
        return Report.buildSummaryParams(context);
    }
}
