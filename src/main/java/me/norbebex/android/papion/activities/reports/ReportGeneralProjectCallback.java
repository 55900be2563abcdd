/*
 * Supplies the request parameters for one project's report and, on a reply, draws the general
 * report's pie and line charts from the same JSON object. The project id is fixed at construction
 * and passed to Report.buildProjectReportParams.
 */
package me.norbebex.android.papion.activities.reports;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.model.Report;
import me.norbebex.android.papion.model.callback.RequestMonitor;

import org.json.JSONObject;

class ReportGeneralProjectCallback implements RequestMonitor {

    final ReportGeneralActivity activity;

    final int projectId;

    ReportGeneralProjectCallback(ReportGeneralActivity reportGeneralActivity, int projectId1) {
        activity = reportGeneralActivity;
        this.projectId = projectId1;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);

            int code = responseJson.getInt("response");

            // Charts are drawn only when the response code is 1000; any other code, or an
            // exception while parsing or drawing, leaves the screen unchanged.
            if (code == 1000) {
                activity.showPieChart(responseJson);

                activity.showLineChartData(responseJson);
            }
        } catch (Exception error) {
            // a malformed response is ignored
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return Report.buildProjectReportParams(context, projectId);
    }
}
