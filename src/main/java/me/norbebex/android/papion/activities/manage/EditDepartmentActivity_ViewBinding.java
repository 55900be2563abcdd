/*
 * Binding helper that fills the view fields of EditDepartmentActivity from an inflated layout and
 * clears them again. The constructor looks up each required view by id and stores it in the
 * matching package-visible field of the target. unbind releases the target first and then nulls
 * every field it set, so the activity holds no view references afterwards. A second unbind call
 * fails rather than passing silently.
 */
package me.norbebex.android.papion.activities.manage;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class EditDepartmentActivity_ViewBinding<T extends EditDepartmentActivity>
  implements Unbinder
{
  /**
   * Holds the bound activity; unbind sets it to null, and a null here is how a repeated unbind is
   * detected.
   */
  protected T target;
  
  public EditDepartmentActivity_ViewBinding(T paramT, View paramView)
  {
    target = paramT;
    // The no-internet layout is bound as a plain View, so it needs no type check.
    paramT.layoutNoInternet = Utils.findRequiredView(paramView, R.id.layout_no_internet, "field 'layoutNoInternet'");
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type; the quoted field name labels that error.
    paramT.txtNo_internet = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.txt_no_internet, "field 'txtNo_internet'", TextView.class));
    paramT.btnNoInternetEvent = ((ImageView)Utils.findRequiredViewAsType(paramView, R.id.btn_no_internet_event, "field 'btnNoInternetEvent'", ImageView.class));
    paramT.mCoordinatorLayout = ((CoordinatorLayout)Utils.findRequiredViewAsType(paramView, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class));
    paramT.loadingDepartment = ((AVLoadingIndicatorView)Utils.findRequiredViewAsType(paramView, R.id.loading, "field 'loadingDepartment'", AVLoadingIndicatorView.class));
    paramT.edtName = ((TextInputEditText)Utils.findRequiredViewAsType(paramView, R.id.edt_name, "field 'edtName'", TextInputEditText.class));
    paramT.edtDescription = ((TextInputEditText)Utils.findRequiredViewAsType(paramView, R.id.edt_desc, "field 'edtDescription'", TextInputEditText.class));
    paramT.spinnerManagers = ((Spinner)Utils.findRequiredViewAsType(paramView, R.id.spinner_managers, "field 'spinnerManagers'", Spinner.class));
    paramT.btnSave = ((Button)Utils.findRequiredViewAsType(paramView, R.id.btn_save, "field 'btnSave'", Button.class));
    paramT.txtManagers = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.txt_deps, "field 'txtManagers'", TextView.class));
    // The info card is bound in both modes; the activity only makes it visible in create mode.
    paramT.card_view_info = ((CardView)Utils.findRequiredViewAsType(paramView, R.id.card_view_info, "field 'card_view_info'", CardView.class));
  }
  
  public void unbind()
  {
    EditDepartmentActivity localEditDepartmentActivity = (EditDepartmentActivity)target;
    if (localEditDepartmentActivity == null) {
      // Throwing here makes a double unbind surface as an error instead of nulling fields twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a later call sees null even though this call
    // still holds a local reference.
    target = null;
    // Every field assigned in the constructor is reset to null here; a new @BindView field needs a
    // line in both places.
    localEditDepartmentActivity.layoutNoInternet = null;
    localEditDepartmentActivity.txtNo_internet = null;
    localEditDepartmentActivity.btnNoInternetEvent = null;
    localEditDepartmentActivity.mCoordinatorLayout = null;
    localEditDepartmentActivity.loadingDepartment = null;
    localEditDepartmentActivity.edtName = null;
    localEditDepartmentActivity.edtDescription = null;
    localEditDepartmentActivity.spinnerManagers = null;
    localEditDepartmentActivity.btnSave = null;
    localEditDepartmentActivity.txtManagers = null;
    localEditDepartmentActivity.card_view_info = null;
  }
}
