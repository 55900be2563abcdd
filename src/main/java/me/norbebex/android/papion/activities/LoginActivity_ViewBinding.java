/*
 * Holds the ButterKnife bindings for the login screen. The constructor looks up every required
 * view by id, stores it in the activity's fields and resolves the two theme colours. unbind clears
 * the view fields again.
 */
package me.norbebex.android.papion.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

/**
 * T may be LoginActivity or a subclass, so the same bindings serve both.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails fast if its id is missing from the layout or has the wrong type. The
     * quoted field name is used in that error message.
     */
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.signin_tab = Utils.findRequiredView(source, R.id.txt_signin, "field 'signin_tab'");
        target.signup_tab = Utils.findRequiredView(source, R.id.txt_signup, "field 'signup_tab'");
        target.view_signin = Utils.findRequiredView(source, R.id.view_signin, "field 'view_signin'");
        target.view_signup = Utils.findRequiredView(source, R.id.view_signup, "field 'view_signup'");
        target.header_view = Utils.findRequiredView(source, R.id.header_view, "field 'header_view'");
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.view_devider = Utils.findRequiredView(source, R.id.view_devider, "field 'view_devider'");
        target.btnSignin = Utils.findRequiredViewAsType(source, R.id.btn_signin, "field 'btnSignin'", Button.class);
        target.edt_username = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edt_username'", TextInputEditText.class);
        target.edt_pass = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'edt_pass'", TextInputEditText.class);
        target.keep_me = Utils.findRequiredViewAsType(source, R.id.keep_me, "field 'keep_me'", CheckBox.class);
        target.donthaveaccount = Utils.findRequiredViewAsType(source, R.id.donthaveaccount, "field 'donthaveaccount'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Colours are resolved through ContextCompat, which works on all supported API levels.
        target.primaryDark = android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimaryDark);
        target.primary = android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the view fields are nulled; the two colour ints keep their values.
        target.signin_tab = null;
        target.signup_tab = null;
        target.view_signin = null;
        target.view_signup = null;
        target.header_view = null;
        target.loading = null;
        target.mCoordinatorLayout = null;
        target.view_devider = null;
        target.btnSignin = null;
        target.edt_username = null;
        target.edt_pass = null;
        target.keep_me = null;
        target.donthaveaccount = null;

        // Dropping the target marks these bindings as cleared for the check above.
        this.target = null;
    }
}
