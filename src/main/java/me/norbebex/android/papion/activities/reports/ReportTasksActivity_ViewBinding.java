/*
 * Assigns each view field of a ReportTasksActivity from views found by id under a given root, and
 * lets that binding be released once.
 */
package me.norbebex.android.papion.activities.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class ReportTasksActivity_ViewBinding<T extends ReportTasksActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, and a second unbind then
   * throws.
   */
  protected T target;

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws, and the quoted
   * field name is used in that error message.
   */
  public ReportTasksActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.txtTaskInfo = Utils.findRequiredViewAsType(view, R.id.txt_tasks_info, "field 'txtTaskInfo'", TextView.class);
    target.txtOverdueInfo = Utils.findRequiredViewAsType(view, R.id.txt_overdue_info, "field 'txtOverdueInfo'", TextView.class);
    target.txtTaskAdd = Utils.findRequiredViewAsType(view, R.id.txt_tasks_add, "field 'txtTaskAdd'", TextView.class);
    target.txtOverdueAdd = Utils.findRequiredViewAsType(view, R.id.txt_overdue_add, "field 'txtOverdueAdd'", TextView.class);
    target.txtTasksHeader = Utils.findRequiredViewAsType(view, R.id.txtTasksHeader, "field 'txtTasksHeader'", TextView.class);
    target.txtEcuriaHeader = Utils.findRequiredViewAsType(view, R.id.txtEcuriaHeader, "field 'txtEcuriaHeader'", TextView.class);
    target.txtDetailsHeader = Utils.findRequiredViewAsType(view, R.id.txtDetailsHeader, "field 'txtDetailsHeader'", TextView.class);
    target.filterStartDate = Utils.findRequiredViewAsType(view, R.id.filter_start_date, "field 'filterStartDate'", Button.class);
    target.filterEndDate = Utils.findRequiredViewAsType(view, R.id.filter_end_date, "field 'filterEndDate'", Button.class);
    target.filterGetResults = Utils.findRequiredViewAsType(view, R.id.filter_get_results, "field 'filterGetResults'", ImageView.class);
    target.mLoadingCumolative = Utils.findRequiredViewAsType(view, R.id.mLoadingCumolative, "field 'mLoadingCumolative'", AVLoadingIndicatorView.class);
    target.mLoadingReportTasks = Utils.findRequiredViewAsType(view, R.id.mLoadingReportTasks, "field 'mLoadingReportTasks'", AVLoadingIndicatorView.class);
    target.mLoadingDetails = Utils.findRequiredViewAsType(view, R.id.mLoadingDetails, "field 'mLoadingDetails'", AVLoadingIndicatorView.class);
    // Only this field is typed as a plain View, so no type check is made on it.
    target.viewProjectDetails = Utils.findRequiredView(view, R.id.view_project_details_r, "field 'viewProjectDetails'");
  }


  @Override
  public void unbind() {
    // Clears only the target reference; the view fields already assigned on the activity keep
    // their values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
