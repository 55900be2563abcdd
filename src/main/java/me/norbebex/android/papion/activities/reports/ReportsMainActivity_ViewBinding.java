/*
 * Binds the reports main activity's four report views and four text views to its fields by id, and
 * clears them again. The constructor looks up each view in the source view and assigns it to the
 * target. unbind sets every field back to null and drops the target, so it may be called only
 * once.
 */
package me.norbebex.android.papion.activities.reports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.norbebex.android.papion.R;

public class ReportsMainActivity_ViewBinding<T extends ReportsMainActivity> implements Unbinder {
  protected T target;

  public ReportsMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is not found in the source, so
    // a layout missing any of these ids stops binding.
    target.viewGeneralReports = Utils.findRequiredView(source, R.id.view_general_reports, "field 'viewGeneralReports'");
    target.viewProjectsReports = Utils.findRequiredView(source, R.id.view_projects_reports, "field 'viewProjectsReports'");
    target.viewTasksReports = Utils.findRequiredView(source, R.id.view_tasks_reports, "field 'viewTasksReports'");
    target.viewUsersReports = Utils.findRequiredView(source, R.id.view_users_reports, "field 'viewUsersReports'");
    target.txtUsers = Utils.findRequiredViewAsType(source, R.id.txtUsers, "field 'txtUsers'", TextView.class);
    target.txtGeneral = Utils.findRequiredViewAsType(source, R.id.txtGeneral, "field 'txtGeneral'", TextView.class);
    target.txtProjects = Utils.findRequiredViewAsType(source, R.id.txtProjects, "field 'txtProjects'", TextView.class);
    target.txtTasks = Utils.findRequiredViewAsType(source, R.id.txtTasks, "field 'txtTasks'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewGeneralReports = null;
    target.viewProjectsReports = null;
    target.viewTasksReports = null;
    target.viewUsersReports = null;
    target.txtUsers = null;
    target.txtGeneral = null;
    target.txtProjects = null;
    target.txtTasks = null;

    this.target = null;
  }
}
