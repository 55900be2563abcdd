/*
 * Connects the views of EditContactActivity's layout to its @BindView fields and clears them
 * again, following ButterKnife's Unbinder contract. The constructor assigns every field from the
 * given source view, and unbind sets the same fields back to null. Both lists must match the
 * activity's annotated fields. Because the fields are assigned directly, they cannot be private,
 * and the generic bound lets a subclass of the activity use the same binding.
 */
package me.norbebex.android.papion.activities.contacts;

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

public class EditContactActivity_ViewBinding<T extends EditContactActivity> implements Unbinder {
    protected T target;

    public EditContactActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when the id is absent
        // from the source. A layout missing any of these views therefore fails at bind time
        // instead of leaving a null field. The AsType variant also casts the view to the given
        // class.
        target.layoutNoInternet = Utils.findRequiredView(source, R.id.layout_no_internet, "field 'layoutNoInternet'");
        target.txtNo_internet = Utils.findRequiredViewAsType(source, R.id.txt_no_internet, "field 'txtNo_internet'", TextView.class);
        target.btnNoInternetEvent = Utils.findRequiredViewAsType(source, R.id.btn_no_internet_event, "field 'btnNoInternetEvent'", ImageView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.loadingArchive = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingArchive'", AVLoadingIndicatorView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextInputEditText.class);
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", TextInputEditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", TextInputEditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", TextInputEditText.class);
        target.edtNipt = Utils.findRequiredViewAsType(source, R.id.edt_nipt, "field 'edtNipt'", TextInputEditText.class);
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", Spinner.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        target.txtTypes = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtTypes'", TextView.class);
        target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
        target.card_view_info = Utils.findRequiredViewAsType(source, R.id.card_view_info, "field 'card_view_info'", CardView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets a second call fail fast with an exception instead
        // of clearing the fields twice.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.layoutNoInternet = null;
        target.txtNo_internet = null;
        target.btnNoInternetEvent = null;
        target.mCoordinatorLayout = null;
        target.loadingArchive = null;
        target.edtName = null;
        target.edtDescription = null;
        target.edtEmail = null;
        target.edtPhone = null;
        target.edtNipt = null;
        target.spinnerType = null;
        target.btnSave = null;
        target.txtTypes = null;
        target.txt_info = null;
        target.card_view_info = null;

        // Dropping the reference marks the binding as cleared, which the null check above relies
        // on.
        this.target = null;
    }
}
