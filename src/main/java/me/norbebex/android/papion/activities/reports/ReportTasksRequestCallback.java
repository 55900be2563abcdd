/*
 * Requests the tasks report for the chosen date range and draws it. getParams builds the
 * parameters from the start and end date ISO strings held by the activity. For a reply with code
 * 1000, onResponse fills the summary, the column chart and the cumulative line charts in that
 * order.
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

class ReportTasksRequestCallback implements RequestMonitor {

    final ReportTasksActivity activity;

    ReportTasksRequestCallback(ReportTasksActivity reportTasksActivity) {
        activity = reportTasksActivity;
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject responseJson = new JSONObject(response);

            int code = responseJson.getInt("response");

            // For any other code nothing is drawn, and the loading indicators are not hidden here.
            if (code == 1000) {
                JSONObject taskDetails = responseJson.getJSONObject("project_details");
                
                activity.showTaskSummary(taskDetails);
                
                JSONArray taskArray = responseJson.getJSONArray("tasks");
                activity.showColumnChart(taskArray);
                
                // The key must match the reply exactly as spelled here, or getJSONArray throws and
                // the catch below runs.
                JSONArray cumulativeArray = responseJson.getJSONArray("comulative");
                activity.showLineCharts(cumulativeArray);
            }
        } catch (Exception error) {
            // A parse error or a missing key hides all three loading indicators so progress is not
            // shown forever; any part drawn before the failure stays on screen.
            activity.mLoadingReportTasks.setVisibility(View.INVISIBLE);
            activity.mLoadingCumolative.setVisibility(View.INVISIBLE);
            activity.mLoadingDetails.setVisibility(View.INVISIBLE);
            error.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.mLoadingReportTasks.setVisibility(View.INVISIBLE);
        activity.mLoadingCumolative.setVisibility(View.INVISIBLE);
        activity.mLoadingDetails.setVisibility(View.INVISIBLE);
        volleyError.printStackTrace();
    }

    @Override
    public Map<String, String> getParams(Context context) {

        // Both ISO strings come from the activity's date objects; the generate button only starts
        // loading when neither of them is empty.
        return Report.buildDateRangeParams(context, activity.startDate.getDateTime(), activity.endDate.getDateTime());
    }
}
