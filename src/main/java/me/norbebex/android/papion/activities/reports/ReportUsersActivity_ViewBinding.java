/*
 * Fills ReportUsersActivity's @BindView fields from a root view, looking each one up by its id.
 * The fields are package-private, so this class, which sits in the same package, can assign them.
 * ButterKnife.bind(this) in the activity's onCreate leads here, so the fields are set before
 * initViews reads them.
 */
package me.norbebex.android.papion.activities.reports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class ReportUsersActivity_ViewBinding<T extends ReportUsersActivity> implements Unbinder {

    /**
     * Kept only so that unbind can tell whether it has already run. It becomes null after unbind.
     */
    protected T target;


    public ReportUsersActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is not found or the view has another type. The
        // message names the field, such as "field 'txtTaskInfo'".
        target.txtTaskInfo = Utils.findRequiredViewAsType(source, R.id.txt_tasks_info, "field 'txtTaskInfo'", TextView.class);
        target.txtOverdueInfo = Utils.findRequiredViewAsType(source, R.id.txt_overdue_info, "field 'txtOverdueInfo'", TextView.class);
        target.txtTaskAdd = Utils.findRequiredViewAsType(source, R.id.txt_tasks_add, "field 'txtTaskAdd'", TextView.class);
        target.txtOverdueAdd = Utils.findRequiredViewAsType(source, R.id.txt_overdue_add, "field 'txtOverdueAdd'", TextView.class);
        // The two plain View fields need no type check, so findRequiredView is used for them.
        target.viewProjectDetails = Utils.findRequiredView(source, R.id.view_project_details_r, "field 'viewProjectDetails'");
        target.projectPerformance = Utils.findRequiredView(source, R.id.projectPerformance, "field 'projectPerformance'");
        target.txtTasksHeader = Utils.findRequiredViewAsType(source, R.id.txtTasksHeader, "field 'txtTasksHeader'", TextView.class);
        target.txtEcuriaHeader = Utils.findRequiredViewAsType(source, R.id.txtEcuriaHeader, "field 'txtEcuriaHeader'", TextView.class);
        target.txtOverdueHeader = Utils.findRequiredViewAsType(source, R.id.txtOverdueHeader, "field 'txtOverdueHeader'", TextView.class);
        target.txtDetailsHeader = Utils.findRequiredViewAsType(source, R.id.txtDetailsHeader, "field 'txtDetailsHeader'", TextView.class);
        target.mLoadingCumolative = Utils.findRequiredViewAsType(source, R.id.mLoadingCumolative, "field 'mLoadingCumolative'", AVLoadingIndicatorView.class);
        target.mLoadingDetails = Utils.findRequiredViewAsType(source, R.id.mLoadingDetails, "field 'mLoadingDetails'", AVLoadingIndicatorView.class);
        target.mLoadingReportTasks = Utils.findRequiredViewAsType(source, R.id.mLoadingReportTasks, "field 'mLoadingReportTasks'", AVLoadingIndicatorView.class);
        target.mLoadingReportPie = Utils.findRequiredViewAsType(source, R.id.mLoadingReportPie, "field 'mLoadingReportPie'", AVLoadingIndicatorView.class);
    }


    @Override
    public void unbind() {
        // A second call throws. Only the target reference is cleared; the fields already set in
        // the activity keep their views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
