/*
 * ButterKnife binding that fills NotificationActivity's five view fields from the source view by
 * id. findRequiredView and findRequiredViewAsType throw if a view is missing or has the wrong
 * type. unbind sets those fields back to null and releases the target.
 */
package me.norbebex.android.papion.activities.notification;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class NotificationActivity_ViewBinding<T extends NotificationActivity> implements Unbinder {
    protected T target;

    public NotificationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.layoutNoInternet = Utils.findRequiredView(source, R.id.layout_no_internet, "field 'layoutNoInternet'");
        target.txtNo_internet = Utils.findRequiredViewAsType(source, R.id.txt_no_internet, "field 'txtNo_internet'", TextView.class);
        target.btnNoInternetEvent = Utils.findRequiredViewAsType(source, R.id.btn_no_internet_event, "field 'btnNoInternetEvent'", ImageView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.loadingArchive = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingArchive'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind, target is null, so later calls return here and the fields are
        // cleared only once.
        if (target == null) {
            return;
        }

        target.layoutNoInternet = null;
        target.txtNo_internet = null;
        target.btnNoInternetEvent = null;
        target.mCoordinatorLayout = null;
        target.loadingArchive = null;

        this.target = null;
    }
}
