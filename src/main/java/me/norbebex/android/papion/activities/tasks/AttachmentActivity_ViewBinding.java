/*
 * Connects AttachmentActivity's view fields to the inflated layout and later disconnects them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id inside
 * source and writes it straight into a field of the target, so those fields are usable only after
 * it has run. unbind() writes null back into every field it set, in the same order, after which
 * any listener reading them, such as the fade screen or refresh handlers, would hit null.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.design.floatingbutton.FloatingActionButton;
import me.norbebex.android.papion.design.floatingbutton.FloatingActionsMenu;

public class AttachmentActivity_ViewBinding<T extends AttachmentActivity> implements Unbinder {
  /**
   * The activity whose fields are filled and later cleared; unbind() uses it to know where to
   * write nulls.
   */
  protected T target;

  public AttachmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field when the id is absent,
    // and the AsType form also fails when the view is not of the given class.
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.attach_menu_btn, "field \'mMenu\'", FloatingActionsMenu.class);
    target.openDOC = Utils.findRequiredViewAsType(source, R.id.attach_open_doc, "field \'openDOC\'", FloatingActionButton.class);
    target.openPDF = Utils.findRequiredViewAsType(source, R.id.attach_open_pdf, "field \'openPDF\'", FloatingActionButton.class);
    target.openIMG = Utils.findRequiredViewAsType(source, R.id.attach_open_img, "field \'openIMG\'", FloatingActionButton.class);
    target.openDrive = Utils.findRequiredViewAsType(source, R.id.attach_drive, "field \'openDrive\'", FloatingActionButton.class);
    target.openDropbox = Utils.findRequiredViewAsType(source, R.id.attach_dropbox, "field \'openDropbox\'", FloatingActionButton.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayoutAttach, "field \'mCoordinatorLayout\'", CoordinatorLayout.class);
    // Bound without a type, so the field is a plain View.
    target.uploadFirstAttachemnt = Utils.findRequiredView(source, R.id.upload_first_attachemnt, "field \'uploadFirstAttachemnt\'");
    target.mLoadingAttachments = Utils.findRequiredViewAsType(source, R.id.mLoadingAttachments, "field \'mLoadingAttachments\'", AVLoadingIndicatorView.class);
    target.fadeScreen = Utils.findRequiredView(source, R.id.fade_screen, "field \'fadeScreen\'");
    target.layoutNoInternet = Utils.findRequiredView(source, R.id.layout_no_internet, "field \'layoutNoInternet\'");
    target.txtNo_internet = Utils.findRequiredViewAsType(source, R.id.txt_no_internet, "field \'txtNo_internet\'", TextView.class);
    target.btnNoInternetEvent = Utils.findRequiredViewAsType(source, R.id.btn_no_internet_event, "field \'btnNoInternetEvent\'", ImageView.class);
    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field \'mSwipyRefreshLayout\'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops before any field write if there is no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMenu = null;
    target.openDOC = null;
    target.openPDF = null;
    target.openIMG = null;
    target.openDrive = null;
    target.openDropbox = null;
    target.mCoordinatorLayout = null;
    target.uploadFirstAttachemnt = null;
    target.mLoadingAttachments = null;
    target.fadeScreen = null;
    target.layoutNoInternet = null;
    target.txtNo_internet = null;
    target.btnNoInternetEvent = null;
    target.mSwipyRefreshLayout = null;
  }
}
