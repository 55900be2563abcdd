/*
 * Handles a project report request for one report id and draws its charts from the JSON reply.
 * When the reply's "response" field equals 1000, the status pie is drawn first and then the done
 * line chart, both from the same object. Other codes, bad JSON, and exceptions thrown while
 * drawing are all caught and ignored, and request errors do nothing.
 */
package me.norbebex.android.papion.activities.reports.fragments;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.model.Report;
import me.norbebex.android.papion.model.callback.RequestMonitor;

import org.json.JSONObject;

class ReportRequestHandler implements RequestMonitor {

    final ReportFragment reportFragment;
    final int reportId;

    ReportRequestHandler(ReportFragment reportFragment, int reportId) {
        this.reportFragment = reportFragment;
        this.reportId = reportId;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("response") == 1000) {
                // The pie chart is drawn before the line chart, so an exception in showStatusPie
                // skips the line chart.
                reportFragment.showStatusPie(object);
                reportFragment.showDoneLineChart(object);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The request params come from the stored report id.
        return Report.buildProjectReportParams(context, reportId);
    }
}
