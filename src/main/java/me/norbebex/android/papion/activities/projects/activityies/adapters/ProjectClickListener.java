/*
 * Click handler for a project row that, on a click, asks the activity to open the stored project.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import me.norbebex.android.papion.activities.archive.ArchiveActivity;
import me.norbebex.android.papion.model.Project;

class ProjectClickListener implements View.OnClickListener {

    final Project project;
    final AppCompatActivity activity;
    final ProjectsRecyclerHolder holder;

    ProjectClickListener(ProjectsRecyclerHolder holder, AppCompatActivity activity, Project project) {
        this.holder = holder;
        this.activity = activity;
        this.project = project;
    }

    /**
     * The activity is cast to ArchiveActivity, so a click throws ClassCastException with any other
     * activity.
     */
    @Override
    public void onClick(View view) {
        ((ArchiveActivity)activity).openProject(project);
    }
}
