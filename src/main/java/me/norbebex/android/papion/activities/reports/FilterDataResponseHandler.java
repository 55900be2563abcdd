/*
 * Handles the filtered cumulative report request for one project. getParams supplies the project
 * id, the current start and end dates and the four status flags. When the reply's response code is
 * 1000, onResponse parses it and passes the cumulative array to the activity's chart renderer.
 */
package me.norbebex.android.papion.activities.reports;

class FilterDataResponseHandler implements me.norbebex.android.papion.model.callback.RequestMonitor {

    final ReportProjectsFilterAdvanceActivity activity;
    final int projectId;
    FilterDataResponseHandler(ReportProjectsFilterAdvanceActivity activity, int projectId) {
        this.activity = activity;
        this.projectId = projectId;
    }
    @Override
    public void onResponse(String response) {
        // A parse failure or a missing key is caught and printed, and the chart is left as it was;
        // any other response code is ignored silently.
        try {
            org.json.JSONObject responses = new org.json.JSONObject(response);
            if(responses.getInt("response") == 1000) {
                activity.renderChart(responses.getJSONArray("comulative"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
    }

    @Override
    public java.util.Map<String, String> getParams(android.content.Context context) {
        // The dates and status flags are read when the parameters are built, so they reflect the
        // filter at send time.
        return me.norbebex.android.papion.model.Report.buildStatusReportParams(context, projectId,
            activity.startDate.getDateTime(), activity.endDate.getDateTime(),
            activity.todoEnabled, activity.doingEnabled, activity.doneEnabled, activity.approveEnabled);
    }
}
