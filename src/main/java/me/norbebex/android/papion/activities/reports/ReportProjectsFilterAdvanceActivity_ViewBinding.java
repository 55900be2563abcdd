/*
 * Binds four views found by id in the source view into the activity's fields, each cast to its
 * expected type, and keeps the activity as target. unbind sets those fields back to null and drops
 * the target, so any later unbind call throws.
 */
package me.norbebex.android.papion.activities.reports;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class ReportProjectsFilterAdvanceActivity_ViewBinding<T extends ReportProjectsFilterAdvanceActivity> implements Unbinder {
    protected T target;

    public ReportProjectsFilterAdvanceActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted
        // field name is used in that error.
        target.filterStartDate = Utils.findRequiredViewAsType(source, R.id.filter_start_date, "field 'filterStartDate'", Button.class);
        target.filterEndDate = Utils.findRequiredViewAsType(source, R.id.filter_end_date, "field 'filterEndDate'", Button.class);
        target.filterGetResults = Utils.findRequiredViewAsType(source, R.id.filter_get_results, "field 'filterGetResults'", ImageView.class);
        target.mLoadingDetails = Utils.findRequiredViewAsType(source, R.id.mLoadingDetails, "field 'mLoadingDetails'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.filterStartDate = null;
        target.filterEndDate = null;
        target.filterGetResults = null;
        target.mLoadingDetails = null;

        this.target = null;
    }
}
