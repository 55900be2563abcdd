/*
 * Binds the support activity's view fields. The constructor looks up each view by id in the given
 * root view and assigns it to the matching field, casting it where a type is given. unbind clears
 * every field and then the stored target, so the binding can be released only once.
 */
package me.norbebex.android.papion.activities.support;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class SupportMeActivity_ViewBinding<T extends SupportMeActivity> implements Unbinder {

    protected T target;

    /**
     * For each id, the ButterKnife helpers raise an error naming the field when the view is
     * missing or has the wrong type. Binding therefore fails at once instead of leaving a null
     * field.
     */
    public SupportMeActivity_ViewBinding(T target, View view) {
        this.target = target;
        target.loadingSupport = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loadingSupport'",
                AVLoadingIndicatorView.class);
        // The no-internet layout is declared as a plain View, so no type check is needed here.
        target.layoutNoInternet = Utils.findRequiredView(view, R.id.layout_no_internet, "field 'layoutNoInternet'");
        target.txtNo_internet = Utils.findRequiredViewAsType(view, R.id.txt_no_internet, "field 'txtNo_internet'",
                TextView.class);
        target.btnNoInternetEvent = Utils.findRequiredViewAsType(view, R.id.btn_no_internet_event, "field 'btnNoInternetEvent'",
                ImageView.class);
        target.txtCategory = Utils.findRequiredViewAsType(view, R.id.txt_category, "field 'txtCategory'",
                TextView.class);
        target.edtMessage = Utils.findRequiredViewAsType(view, R.id.edt_message, "field 'edtMessage'",
                TextInputEditText.class);
        target.spinnerCategories = Utils.findRequiredViewAsType(view, R.id.spinner_category, "field 'spinnerCategories'",
                Spinner.class);
        target.btnSave = Utils.findRequiredViewAsType(view, R.id.btn_save, "field 'btnSave'",
                Button.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'",
                CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local so the null check and the clearing all act on the same
        // reference.
        T target = this.target;
        if (target == null) {
            // A second unbind, or an unbind after the target was cleared, throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.loadingSupport = null;
        target.layoutNoInternet = null;
        target.txtNo_internet = null;
        target.btnNoInternetEvent = null;
        target.txtCategory = null;
        target.edtMessage = null;
        target.spinnerCategories = null;
        target.btnSave = null;
        target.mCoordinatorLayout = null;

        // Clearing the target last is what makes a repeated unbind throw.
        this.target = null;
    }
}
