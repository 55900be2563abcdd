/*
 * Requests one user's report, with the user id fixed at construction, and draws it on the users
 * report activity. A reply with code 1000 fills the project details, the column chart and the
 * cumulative line chart, in that order, and then sets the activity's loaded flag.
 */
package me.norbebex.android.papion.activities.reports;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.model.Report;
import me.norbebex.android.papion.model.callback.RequestMonitor;

import org.json.JSONArray;
import org.json.JSONObject;

class ReportUsersProjectCallback implements RequestMonitor {

    final ReportUsersActivity activity;

    final int userId;

    ReportUsersProjectCallback(ReportUsersActivity reportUsersActivity, int userId1) {
        activity = reportUsersActivity;
        this.userId = userId1;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);

            int code = responseJson.getInt("response");

            if (code == 1000) {
                JSONObject taskDetails = responseJson.getJSONObject("project_details");

                activity.showProjectDetails(taskDetails);

                JSONArray taskArray = responseJson.getJSONArray("tasks");
                activity.populateColumnChart(taskArray);

                JSONArray cumulativeArray = responseJson.getJSONArray("comulative");
                activity.populateLineChart(cumulativeArray);
                // loaded is set only after all three parts are drawn; an exception partway through
                // leaves it unchanged, and the catch only prints the trace.
                activity.loaded = true;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        // A network error hides all four loading indicators, the pie's included, and prints the
        // error's trace.
        activity.mLoadingReportTasks.setVisibility(View.INVISIBLE);
        activity.mLoadingCumolative.setVisibility(View.INVISIBLE);
        activity.mLoadingDetails.setVisibility(View.INVISIBLE);
        activity.mLoadingReportPie.setVisibility(View.INVISIBLE);
        volleyError.printStackTrace();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return Report.buildUserReportParams(context, userId);
    }
}
