/*
 * Connects ManageDepartmentsActivity's @BindView fields to the views found by id under source, and
 * clears them again on unbind. It is created with the activity as target and holds it until
 * unbind.
 */
package me.norbebex.android.papion.activities.manage;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class ManageDepartmentsActivity_ViewBinding<T extends ManageDepartmentsActivity> implements Unbinder {
  protected T target;

  public ManageDepartmentsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: when a view is missing, ButterKnife raises an error whose message names
    // the field from the given description. The typed variants also check the view's class.
    target.layoutNoInternet = Utils.findRequiredView(source, R.id.layout_no_internet, "field 'layoutNoInternet'");
    target.introAddFirstDepartment = Utils.findRequiredView(source, R.id.add_first_department, "field 'introAddFirstDepartment'");
    target.txtNo_internet = Utils.findRequiredViewAsType(source, R.id.txt_no_internet, "field 'txtNo_internet'", TextView.class);
    target.btnNoInternetEvent = Utils.findRequiredViewAsType(source, R.id.btn_no_internet_event, "field 'btnNoInternetEvent'", ImageView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mFabBtn = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFabBtn'", FloatingActionButton.class);
    target.loadingArchive = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingArchive'", AVLoadingIndicatorView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's view references. Code that uses them after unbind
    // would meet null.
    target.layoutNoInternet = null;
    target.introAddFirstDepartment = null;
    target.txtNo_internet = null;
    target.btnNoInternetEvent = null;
    target.mCoordinatorLayout = null;
    target.mFabBtn = null;
    target.loadingArchive = null;

    // Clearing target also stops this binding from keeping the activity referenced.
    this.target = null;
  }
}
