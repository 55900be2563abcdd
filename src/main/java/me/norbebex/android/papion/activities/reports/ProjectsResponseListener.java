/*
 * Volley success listener for the project list request. It passes the raw reply to
 * Utils.doNothing, tagged ReportFragment, then hands it to the RequestMonitor given at
 * construction.
 */
package me.norbebex.android.papion.activities.reports;

class ProjectsResponseListener implements com.android.volley.Response.Listener<String> {

    final ReportProjectsActivity activity;
    final me.norbebex.android.papion.model.callback.RequestMonitor listener;

    ProjectsResponseListener(ReportProjectsActivity activity, me.norbebex.android.papion.model.callback.RequestMonitor listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        // String.valueOf turns a null response into the text "null" rather than passing null.
        me.norbebex.android.papion.utility.Utils.doNothing("ReportFragment", String.valueOf(response));
        listener.onResponse(response);
    }
}
