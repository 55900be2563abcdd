/*
 * Volley error listener for the project list request that forwards each failure to the
 * RequestMonitor it was built with, leaving the handling to its onError.
 */
package me.norbebex.android.papion.activities.reports;

class ProjectsErrorListener implements com.android.volley.Response.ErrorListener {

    final ReportProjectsActivity activity;
    final me.norbebex.android.papion.model.callback.RequestMonitor listener;

    ProjectsErrorListener(ReportProjectsActivity activity, me.norbebex.android.papion.model.callback.RequestMonitor listener) {
        this.activity = activity;
        this.listener = listener;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        listener.onError(error);
    }
}
