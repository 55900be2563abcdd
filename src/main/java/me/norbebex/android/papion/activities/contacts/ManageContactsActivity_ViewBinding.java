/*
 * ButterKnife view binding for ManageContactsActivity. The constructor looks up seven views by id
 * in the given root and assigns them to the activity's package-private fields, and unbind clears
 * them again. findRequiredView and findRequiredViewAsType throw when an id is absent, putting the
 * quoted field name into the message. toolbar and recyclerView are not bound here; initViews finds
 * them itself.
 */
package me.norbebex.android.papion.activities.contacts;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class ManageContactsActivity_ViewBinding<T extends ManageContactsActivity> implements Unbinder {
  protected T target;

  public ManageContactsActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.layoutNoInternet = Utils.findRequiredView(view, R.id.layout_no_internet, "field 'layoutNoInternet'");
    target.introAddFirstContact = Utils.findRequiredView(view, R.id.add_first_contact, "field 'introAddFirstContact'");
    target.txtNo_internet = Utils.findRequiredViewAsType(view, R.id.txt_no_internet, "field 'txtNo_internet'", TextView.class);
    target.btnNoInternetEvent = Utils.findRequiredViewAsType(view, R.id.btn_no_internet_event, "field 'btnNoInternetEvent'", ImageView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mFabBtn = Utils.findRequiredViewAsType(view, R.id.fab, "field 'mFabBtn'", FloatingActionButton.class);
    target.loadingArchive = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loadingArchive'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and returns, so the fields are cleared once.
    if (target == null) {
      return;
    }

    target.layoutNoInternet = null;
    target.introAddFirstContact = null;
    target.txtNo_internet = null;
    target.btnNoInternetEvent = null;
    target.mCoordinatorLayout = null;
    target.mFabBtn = null;
    target.loadingArchive = null;

    // Dropping target releases the activity from this binding.
    this.target = null;
  }
}
