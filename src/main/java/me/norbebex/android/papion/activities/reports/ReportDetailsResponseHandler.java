/*
 * Handles the details request for one project. When the reply's code is 1000, onResponse shows the
 * project details and then draws the task status chart and the cumulative chart from the same
 * reply. onError hides the three loading indicators and prints the error.
 */
package me.norbebex.android.papion.activities.reports;

class ReportDetailsResponseHandler implements me.norbebex.android.papion.model.callback.RequestMonitor {

    final ReportProjectsActivity activity;
    final int projectId;

    ReportDetailsResponseHandler(ReportProjectsActivity activity, int projectId) {
        this.activity = activity;
        this.projectId = projectId;
    }

    @Override
    public void onResponse(String response) {
        // The three steps run in order, so a missing key throws at that step and later steps are
        // skipped; the exception is only printed. For example, a missing tasks array leaves the
        // details shown but neither chart drawn.
        try {
            org.json.JSONObject responses = new org.json.JSONObject(response);
            if(responses.getInt("response") == 1000) {
                org.json.JSONObject jobject = responses.getJSONObject("project_details");
                activity.showProjectDetails(jobject);
                activity.showTaskStatusChart(responses.getJSONArray("tasks"));
                activity.showCumulativeChart(responses.getJSONArray("comulative"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        // INVISIBLE hides the indicators but keeps the space they take in the layout.
        activity.mLoadingReportTasks.setVisibility(android.view.View.INVISIBLE);
        activity.mLoadingCumolative.setVisibility(android.view.View.INVISIBLE);
        activity.mLoadingDetails.setVisibility(android.view.View.INVISIBLE);
        error.printStackTrace();
    }

    @Override
    public java.util.Map<String, String> getParams(android.content.Context context) {
        // The request parameters carry the project id given when this handler was built.
        return me.norbebex.android.papion.model.Report.buildProjectDetailParams(context, projectId);
    }
}
