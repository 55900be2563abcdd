/*
 * Connects DashboardMainActivity's toolbar field to the R.id.toolbar view of a given root and
 * clears it on unbind. unbind may run only once, because a second call finds target null and
 * throws IllegalStateException.
 */
package me.norbebex.android.papion.activities.main;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import me.norbebex.android.papion.R;

public class DashboardMainActivity_ViewBinding<T extends DashboardMainActivity> implements Unbinder {
    protected T target;

    public DashboardMainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
