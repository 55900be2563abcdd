/*
 * Binds the views of ViewProjectActivity's layout to the activity's fields when it is constructed
 * with the activity and its root view. Each lookup is a required one, so ButterKnife throws, using
 * the quoted field name in its message, if the layout lacks that id or the view has a different
 * type. Only the twelve annotated fields are filled here; taskStatusRecyclerView and drawerLayout
 * are found by findViewById inside the activity. unbind only drops this object's reference to the
 * activity.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.design.floatingbutton.FloatingActionButton;
import me.norbebex.android.papion.design.floatingbutton.FloatingActionsMenu;

public class ViewProjectActivity_ViewBinding<T extends ViewProjectActivity> implements Unbinder {
    protected T target;

    public ViewProjectActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Assigning straight to the fields requires them to be non-private and in this package,
        // which is why the activity leaves the bound fields package-private.
        target.btnCreateTask = Utils.findRequiredViewAsType(source, R.id.create_task, "field 'btnCreateTask'", FloatingActionButton.class);
        target.btnCreateProject = Utils.findRequiredViewAsType(source, R.id.create_project, "field 'btnCreateProject'", FloatingActionButton.class);
        target.btn_menu = Utils.findRequiredViewAsType(source, R.id.project_menu_btn, "field 'btn_menu'", FloatingActionsMenu.class);
        target.loadingTasks = Utils.findRequiredViewAsType(source, R.id.loadingTasks, "field 'loadingTasks'", AVLoadingIndicatorView.class);
        // layoutNoInternet and layoutFirsttask are declared as plain View, so they use the untyped
        // lookup with no cast.
        target.layoutNoInternet = Utils.findRequiredView(source, R.id.layout_no_internet, "field 'layoutNoInternet'");
        target.txtNo_internet = Utils.findRequiredViewAsType(source, R.id.txt_no_internet, "field 'txtNo_internet'", TextView.class);
        target.btnNoInternetEvent = Utils.findRequiredViewAsType(source, R.id.btn_no_internet_event, "field 'btnNoInternetEvent'", ImageView.class);
        target.projectImageBackground = Utils.findRequiredViewAsType(source, R.id.project_image_background, "field 'projectImageBackground'", ImageView.class);
        target.layoutFirsttask = Utils.findRequiredView(source, R.id.layout_firsttask, "field 'layoutFirsttask'");
        target.txt_createFirstTask = Utils.findRequiredViewAsType(source, R.id.txt_createfirsttask, "field 'txt_createFirstTask'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.drawerRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        // The activity's bound fields keep their views after this call; only this object stops
        // referencing the activity.
        this.target = null;
    }
}
