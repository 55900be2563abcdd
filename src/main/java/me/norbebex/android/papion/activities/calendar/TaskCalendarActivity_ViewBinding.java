/*
 * Connects the four @BindView fields of TaskCalendarActivity to views looked up by id under a
 * source view, and sets them back to null on unbind. ButterKnife.bind in onCreate finds this class
 * by name, so the layout must already be inflated. Each description string names the field in the
 * exception raised when a required view is absent.
 */
package me.norbebex.android.papion.activities.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class TaskCalendarActivity_ViewBinding<T extends TaskCalendarActivity> implements Unbinder {
  protected T target;

  public TaskCalendarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoadingTasks = Utils.findRequiredViewAsType(source, R.id.mLoadingTasks, "field 'mLoadingTasks'", AVLoadingIndicatorView.class);
    target.layoutNoInternet = Utils.findRequiredView(source, R.id.layout_no_internet, "field 'layoutNoInternet'");
    target.txtNo_internet = Utils.findRequiredViewAsType(source, R.id.txt_no_internet, "field 'txtNo_internet'", TextView.class);
    target.btnNoInternetEvent = Utils.findRequiredViewAsType(source, R.id.btn_no_internet_event, "field 'btnNoInternetEvent'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingTasks = null;
    target.layoutNoInternet = null;
    target.txtNo_internet = null;
    target.btnNoInternetEvent = null;

    this.target = null;
  }
}
