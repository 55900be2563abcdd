/*
 * Loads the project list for the report drawer. getParams builds the summary request. onResponse
 * turns each entry of the projects array into a drawer item, appends them to the adapter, marks
 * the data as requested and toggles the drawer. Replies with another code, or that fail to parse,
 * go to onError, which does nothing.
 */
package me.norbebex.android.papion.activities.reports;

class ProjectsResponseHandler implements me.norbebex.android.papion.model.callback.RequestMonitor {

    final ReportProjectsActivity activity;

    ProjectsResponseHandler(ReportProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            org.json.JSONObject responses = new org.json.JSONObject(response);
            if(responses.getInt("response") == 1000) {
                // Removes the item at index 1 before appending the projects. If the list holds
                // fewer than two items this throws, and the catch below routes the failure to
                // onError.
                activity.drawerAdapter.getItems().remove(1);
                activity.drawerAdapter.notifyDataSetChanged();

                org.json.JSONArray projects = responses.getJSONArray("projects");
                java.util.ArrayList<me.norbebex.android.papion.model.DrawerReportsItemOptionsRight> options = new java.util.ArrayList<me.norbebex.android.papion.model.DrawerReportsItemOptionsRight>();
                for (int i=0; i<projects.length(); i++){
                    org.json.JSONObject jobject = projects.getJSONObject(i);
                    me.norbebex.android.papion.model.DrawerReportsItemOptionsRight option = new me.norbebex.android.papion.model.DrawerReportsItemOptionsRight();
                    option.setLabel(jobject.getString("title"));
                    option.setPosition(jobject.getInt("id"));
                    // Value 102 is what ProjectItemClickListener checks to treat a row as a
                    // project entry.
                    option.setValue(102);
                    options.add(option);
                }
                // The items are appended only after the whole array has been read, so a bad entry
                // adds none of them.
                activity.drawerAdapter.getItems().addAll(options);
                activity.drawerAdapter.notifyDataSetChanged();
                // This flag and the drawer toggle are reached only after a full, successful parse.
                activity.dataRequested = true;
                activity.toggleDrawer();
            } else {
                onError(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            onError(null);
        }
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
    }

    @Override
    public java.util.Map<String, String> getParams(android.content.Context context) {
        return me.norbebex.android.papion.model.Report.buildSummaryParams(context);
    }
}
