/*
 * Binding helper that fills the view fields of EditUserActivity from an inflated layout and clears
 * them again. The constructor looks up each view by id, checks its type where needed, and stores
 * it in the matching package-visible field of the activity. unbind drops the target reference
 * first and then nulls each field the constructor set, so no views stay reachable from the
 * activity. After one unbind, calling it again throws.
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

public class EditUserActivity_ViewBinding<T extends EditUserActivity>
  implements Unbinder
{
  /**
   * Holds the bound activity; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  protected T target;
  
  public EditUserActivity_ViewBinding(T paramT, View paramView)
  {
    target = paramT;
    // The no-internet layout is bound as a plain View, so only its presence is required, not its
    // type.
    paramT.layoutNoInternet = Utils.findRequiredView(paramView, R.id.layout_no_internet, "field 'layoutNoInternet'");
    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type; the quoted field name identifies the field in that error.
    paramT.txtNo_internet = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.txt_no_internet, "field 'txtNo_internet'", TextView.class));
    paramT.btnNoInternetEvent = ((ImageView)Utils.findRequiredViewAsType(paramView, R.id.btn_no_internet_event, "field 'btnNoInternetEvent'", ImageView.class));
    paramT.mCoordinatorLayout = ((CoordinatorLayout)Utils.findRequiredViewAsType(paramView, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class));
    paramT.loadingArchive = ((AVLoadingIndicatorView)Utils.findRequiredViewAsType(paramView, R.id.loading, "field 'loadingArchive'", AVLoadingIndicatorView.class));
    paramT.edtName = ((TextInputEditText)Utils.findRequiredViewAsType(paramView, R.id.edt_name, "field 'edtName'", TextInputEditText.class));
    // Surname and password are bound even though the activity shows them only when creating, so
    // both must exist in the layout.
    paramT.edtSurname = ((TextInputEditText)Utils.findRequiredViewAsType(paramView, R.id.edt_surname, "field 'edtSurname'", TextInputEditText.class));
    paramT.edtEmail = ((TextInputEditText)Utils.findRequiredViewAsType(paramView, R.id.edt_email, "field 'edtEmail'", TextInputEditText.class));
    paramT.edtProffession = ((TextInputEditText)Utils.findRequiredViewAsType(paramView, R.id.edt_profession, "field 'edtProffession'", TextInputEditText.class));
    paramT.edtUsername = ((TextInputEditText)Utils.findRequiredViewAsType(paramView, R.id.edt_username, "field 'edtUsername'", TextInputEditText.class));
    paramT.edtPassword = ((TextInputEditText)Utils.findRequiredViewAsType(paramView, R.id.edt_password, "field 'edtPassword'", TextInputEditText.class));
    // The department spinner and role spinner are both required; their positions later index the
    // activity's id lists.
    paramT.spinnerDepartments = ((Spinner)Utils.findRequiredViewAsType(paramView, R.id.spinner_departments, "field 'spinnerDepartments'", Spinner.class));
    paramT.btnSave = ((Button)Utils.findRequiredViewAsType(paramView, R.id.btn_save, "field 'btnSave'", Button.class));
    paramT.spinnerRoles = ((Spinner)Utils.findRequiredViewAsType(paramView, R.id.spinner_roles, "field 'spinnerRoles'", Spinner.class));
    paramT.txtRoles = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.txt_roles, "field 'txtRoles'", TextView.class));
    paramT.txt_info = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.txt_info, "field 'txt_info'", TextView.class));
    paramT.txtDeps = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.txt_deps, "field 'txtDeps'", TextView.class));
    // The info card is bound in both modes; the activity makes it visible only in create mode.
    paramT.card_view_info = ((CardView)Utils.findRequiredViewAsType(paramView, R.id.card_view_info, "field 'card_view_info'", CardView.class));
  }
  
  public void unbind()
  {
    EditUserActivity localEditUserActivity = (EditUserActivity)target;
    if (localEditUserActivity == null) {
      // Throwing here makes a double unbind show up as an error instead of silently nulling fields
      // twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so any later call sees null even while this call
    // still holds its local reference.
    target = null;
    // Each field set in the constructor is nulled here; a new @BindView field in the activity
    // needs a line in both places.
    localEditUserActivity.layoutNoInternet = null;
    localEditUserActivity.txtNo_internet = null;
    localEditUserActivity.btnNoInternetEvent = null;
    localEditUserActivity.mCoordinatorLayout = null;
    localEditUserActivity.loadingArchive = null;
    localEditUserActivity.edtName = null;
    localEditUserActivity.edtSurname = null;
    localEditUserActivity.edtEmail = null;
    localEditUserActivity.edtProffession = null;
    localEditUserActivity.edtUsername = null;
    localEditUserActivity.edtPassword = null;
    localEditUserActivity.spinnerDepartments = null;
    localEditUserActivity.btnSave = null;
    localEditUserActivity.spinnerRoles = null;
    localEditUserActivity.txtRoles = null;
    localEditUserActivity.txt_info = null;
    localEditUserActivity.txtDeps = null;
    localEditUserActivity.card_view_info = null;
  }
}
