/*
 * Click handler for a project row that keeps the project and its list position and, on a click,
 * asks the activity to confirm activating that project.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import me.norbebex.android.papion.activities.archive.ArchiveActivity;
import me.norbebex.android.papion.model.Project;

class ProjectPositionClickListener implements View.OnClickListener {

    final Project project;
    final int position;
    final AppCompatActivity activity;
    final ProjectsRecyclerHolder holder;

    ProjectPositionClickListener(ProjectsRecyclerHolder holder, AppCompatActivity activity, Project project, int position) {
        this.holder = holder;
        this.activity = activity;
        this.project = project;
        this.position = position;
    }

    /**
     * The position is fixed when the listener is built; the activity must be an ArchiveActivity or
     * the cast throws.
     */
    @Override
    public void onClick(View view) {
        ((ArchiveActivity)activity).confirmActivateProject(project, position);
    }
}
