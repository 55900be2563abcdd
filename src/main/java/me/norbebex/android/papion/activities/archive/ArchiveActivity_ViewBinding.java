/*
 * Connects ArchiveActivity's annotated view fields to views found by ID under the given root view,
 * and clears them again. The constructor looks up each ID; a required lookup throws with the
 * field's name when the view is absent, and the typed lookups also cast to the field's class.
 * unbind nulls every field and the stored target, so a second call throws IllegalStateException.
 */
package me.norbebex.android.papion.activities.archive;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class ArchiveActivity_ViewBinding<T extends ArchiveActivity> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public ArchiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutNoInternet = Utils.findRequiredView(source, R.id.layout_no_internet, "field 'layoutNoInternet'");
    target.txtNo_internet = Utils.findRequiredViewAsType(source, R.id.txt_no_internet, "field 'txtNo_internet'", TextView.class);
    target.btnNoInternetEvent = Utils.findRequiredViewAsType(source, R.id.btn_no_internet_event, "field 'btnNoInternetEvent'", ImageView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.loadingArchive = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingArchive'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutNoInternet = null;
    target.txtNo_internet = null;
    target.btnNoInternetEvent = null;
    target.mCoordinatorLayout = null;
    target.loadingArchive = null;

    this.target = null;
  }
}
