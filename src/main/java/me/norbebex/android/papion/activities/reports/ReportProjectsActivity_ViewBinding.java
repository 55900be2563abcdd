/*
 * Connects the activity's bound fields to views found by id under the given source view, and
 * clears them again in unbind. Every lookup is required: ButterKnife throws an
 * IllegalStateException naming the field when an id is absent, and the typed lookups also fail
 * when the view is of another class. unbind nulls every field and then the target itself, so a
 * second call throws.
 */
package me.norbebex.android.papion.activities.reports;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

/**
 * T lets a subclass of the activity use this binding, and target holds that instance until unbind.
 */
public class ReportProjectsActivity_ViewBinding<T extends ReportProjectsActivity> implements Unbinder {
  protected T target;

  public ReportProjectsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtStartInfo = Utils.findRequiredViewAsType(source, R.id.txt_start_info, "field 'txtStartInfo'", TextView.class);
    target.txtEndInfo = Utils.findRequiredViewAsType(source, R.id.txt_end_info, "field 'txtEndInfo'", TextView.class);
    target.txtTaskInfo = Utils.findRequiredViewAsType(source, R.id.txt_tasks_info, "field 'txtTaskInfo'", TextView.class);
    target.txtMembersInfo = Utils.findRequiredViewAsType(source, R.id.txt_members_info, "field 'txtMembersInfo'", TextView.class);
    target.txtOverdueInfo = Utils.findRequiredViewAsType(source, R.id.txt_overdue_info, "field 'txtOverdueInfo'", TextView.class);
    target.txtStartAdd = Utils.findRequiredViewAsType(source, R.id.txt_start_add, "field 'txtStartAdd'", TextView.class);
    target.txtEndAdd = Utils.findRequiredViewAsType(source, R.id.txt_end_add, "field 'txtEndAdd'", TextView.class);
    target.txtTaskAdd = Utils.findRequiredViewAsType(source, R.id.txt_tasks_add, "field 'txtTaskAdd'", TextView.class);
    target.txtMembersAdd = Utils.findRequiredViewAsType(source, R.id.txt_members_add, "field 'txtMembersAdd'", TextView.class);
    target.txtOverdueAdd = Utils.findRequiredViewAsType(source, R.id.txt_overdue_add, "field 'txtOverdueAdd'", TextView.class);
    // These two fields are plain View, so the lookup checks only that the view exists, not its
    // class.
    target.viewProjectDetails = Utils.findRequiredView(source, R.id.view_project_details_r, "field 'viewProjectDetails'");
    target.projectPerformance = Utils.findRequiredView(source, R.id.projectPerformance, "field 'projectPerformance'");
    target.txtTasksHeader = Utils.findRequiredViewAsType(source, R.id.txtTasksHeader, "field 'txtTasksHeader'", TextView.class);
    target.txtEcuriaHeader = Utils.findRequiredViewAsType(source, R.id.txtEcuriaHeader, "field 'txtEcuriaHeader'", TextView.class);
    target.txtDetailsHeader = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeader, "field 'txtDetailsHeader'", TextView.class);
    target.filterChartProjects = Utils.findRequiredViewAsType(source, R.id.filterChartProjects, "field 'filterChartProjects'", Button.class);
    target.mLoadingCumolative = Utils.findRequiredViewAsType(source, R.id.mLoadingCumolative, "field 'mLoadingCumolative'", AVLoadingIndicatorView.class);
    target.mLoadingDetails = Utils.findRequiredViewAsType(source, R.id.mLoadingDetails, "field 'mLoadingDetails'", AVLoadingIndicatorView.class);
    target.mLoadingReportTasks = Utils.findRequiredViewAsType(source, R.id.mLoadingReportTasks, "field 'mLoadingReportTasks'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so each binding can be cleared just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtStartInfo = null;
    target.txtEndInfo = null;
    target.txtTaskInfo = null;
    target.txtMembersInfo = null;
    target.txtOverdueInfo = null;
    target.txtStartAdd = null;
    target.txtEndAdd = null;
    target.txtTaskAdd = null;
    target.txtMembersAdd = null;
    target.txtOverdueAdd = null;
    target.viewProjectDetails = null;
    target.projectPerformance = null;
    target.txtTasksHeader = null;
    target.txtEcuriaHeader = null;
    target.txtDetailsHeader = null;
    target.filterChartProjects = null;
    target.mLoadingCumolative = null;
    target.mLoadingDetails = null;
    target.mLoadingReportTasks = null;

    // The reference is dropped last, so that the check at the start of unbind catches a repeated
    // call.
    this.target = null;
  }
}
