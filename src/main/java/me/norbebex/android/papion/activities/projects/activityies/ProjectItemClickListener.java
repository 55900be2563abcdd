/*
 * Opens the tapped project in ViewProjectActivity, passing it as the "project_parcable" extra, the
 * same key CreateProjectResponseHandler uses. The position must be a valid index into
 * adapter.getProjects(), the list the adapter currently holds.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.adapter.ItemClickListener;
import me.norbebex.android.papion.model.Project;

class ProjectItemClickListener implements ItemClickListener {
    final ProjectsListActivity activity;

    ProjectItemClickListener(ProjectsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        //Project selection listener
        Project project = activity.adapter.getProjects().get(position);
        Intent viewIntent = new Intent(activity.getApplicationContext(), ViewProjectActivity.class);
        viewIntent.putExtra("project_parcable", project);
        //Transition to the project view
        activity.startActivity(viewIntent);
    }
}
