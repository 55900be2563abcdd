/*
 * Holds the ButterKnife bindings for the sign-up screen. The constructor assigns each required
 * view to the activity's fields by id and type; unbind nulls them all and refuses a second call.
 */
package me.norbebex.android.papion.activities;

import android.support.annotation.CallSuper;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

/**
 * Generic over SignUpActivity subclasses so the bindings also serve them.
 */
public class SignUpActivity_ViewBinding<T extends SignUpActivity> implements Unbinder {
    protected T target;

    /**
     * A missing id or a view of the wrong class fails here, and the quoted field name is used in
     * the error.
     */
    public SignUpActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnsave, "field 'btnSave'", Button.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.signup_cmpname, "field 'edtName'", EditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.signup_email, "field 'edtEmail'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.signup_phone, "field 'edtPhone'", EditText.class);
        target.edtWeb = Utils.findRequiredViewAsType(source, R.id.signup_website, "field 'edtWeb'", EditText.class);
        target.edtLocation = Utils.findRequiredViewAsType(source, R.id.signup_loaction, "field 'edtLocation'", EditText.class);
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.signup_username, "field 'edtUsername'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.signup_pass, "field 'edtPassword'", EditText.class);
        target.edtConfirmPass = Utils.findRequiredViewAsType(source, R.id.signup_confpass, "field 'edtConfirmPass'", EditText.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnSave = null;
        target.edtName = null;
        target.edtEmail = null;
        target.edtPhone = null;
        target.edtWeb = null;
        target.edtLocation = null;
        target.edtUsername = null;
        target.edtPassword = null;
        target.edtConfirmPass = null;
        target.loading = null;
        target.mCoordinatorLayout = null;

        // Clearing the target makes any later unbind throw.
        this.target = null;
    }
}
