/*
 * Binds the task screen's views into ViewTaskActivity's fields and clears them again, in the
 * ButterKnife Unbinder style. The constructor resolves every id inside source and assigns the
 * result directly to the target, so the priority and due toggles, the time-set listener, the
 * remove-image listener and the scroll listener all depend on it having run first. unbind() nulls
 * the same fields in the same order; any of those listeners firing afterwards would dereference
 * null. Lookups that name a class also check the view's type, while the rest leave the field as a
 * plain View.
 */
package me.norbebex.android.papion.activities.tasks;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.design.CircleImageView;

public class ViewTaskActivity_ViewBinding<T extends ViewTaskActivity> implements Unbinder {
  /**
   * The activity being bound; unbind() reads it to know which object to clear.
   */
  protected T target;

  public ViewTaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class ends binding with an exception whose message
    // carries the quoted field name, so the layout must contain every id listed here.
    target.taskName = Utils.findRequiredViewAsType(source, R.id.task_name_appbar, "field \'taskName\'", TextView.class);
    target.taskStatusLabel = Utils.findRequiredViewAsType(source, R.id.task_name_appbar_status, "field \'taskStatusLabel\'", TextView.class);
    // The description is bound as an EditText, not a TextView, so its text can be edited in place.
    target.taskDesc = Utils.findRequiredViewAsType(source, R.id.task_desc_appbar, "field \'taskDesc\'", EditText.class);
    target.assignUserImg = Utils.findRequiredViewAsType(source, R.id.assign_user, "field \'assignUserImg\'", CircleImageView.class);
    target.txtAssignUser = Utils.findRequiredViewAsType(source, R.id.txtAssignUser, "field \'txtAssignUser\'", TextView.class);
    // Its icon is switched between a tick and an edit image by ViewTaskPriorityToggleListener to
    // show whether priority editing is on.
    target.editTaskPriority = Utils.findRequiredViewAsType(source, R.id.edit_task_priority, "field \'editTaskPriority\'", ImageView.class);
    // Written by ViewTaskTimeSetListener with the chosen date and time, and reset from the stored
    // deadline when a deadline update fails.
    target.txtTaskDeadline = Utils.findRequiredViewAsType(source, R.id.task_due_txt, "field \'txtTaskDeadline\'", TextView.class);
    // Icon swapped by ViewTaskDueToggleListener the same way as the priority icon.
    target.editTaskDue = Utils.findRequiredViewAsType(source, R.id.edit_task_due, "field \'editTaskDue\'", ImageView.class);
    target.editAssignUser = Utils.findRequiredViewAsType(source, R.id.edit_assign_user, "field \'editAssignUser\'", ImageView.class);
    target.addAssign = Utils.findRequiredViewAsType(source, R.id.add_assign, "field \'addAssign\'", ImageView.class);
    target.sendComment = Utils.findRequiredViewAsType(source, R.id.img_send_comment, "field \'sendComment\'", ImageView.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment_task, "field \'edtComment\'", EditText.class);
    target.editTaskDetails = Utils.findRequiredViewAsType(source, R.id.edit_task_details, "field \'editTaskDetails\'", ImageView.class);
    target.imgOpenCalendar = Utils.findRequiredViewAsType(source, R.id.ic_calendar_img, "field \'imgOpenCalendar\'", ImageView.class);
    // Host for the snackbar shown when a task update fails, which carries a retry action.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayout, "field \'mCoordinatorLayout\'", CoordinatorLayout.class);
    // Kept separate from the checklist and comment indicators bound next, so each can be shown on
    // its own.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field \'mLoading\'", AVLoadingIndicatorView.class);
    target.mLoadingChecklists = Utils.findRequiredViewAsType(source, R.id.loading_checklists, "field \'mLoadingChecklists\'", AVLoadingIndicatorView.class);
    target.mLoadingComments = Utils.findRequiredViewAsType(source, R.id.loading_comments, "field \'mLoadingComments\'", AVLoadingIndicatorView.class);
    // Bound without a type, like the other findRequiredView results here, so only View methods are
    // available through it.
    target.mFadeScreen = Utils.findRequiredView(source, R.id.fade_screen, "field \'mFadeScreen\'");
    target.viewProjectPriorityColor = Utils.findRequiredView(source, R.id.task_priority_color, "field \'viewProjectPriorityColor\'");
    target.viewCommentBottomDevider = Utils.findRequiredView(source, R.id.viewCommentBottomDevider, "field \'viewCommentBottomDevider\'");
    target.viewCheckListBottomDevider = Utils.findRequiredView(source, R.id.viewCheckListBottomDevider, "field \'viewCheckListBottomDevider\'");
    target.viewPriorityHighRow = Utils.findRequiredView(source, R.id.task_priority_high_view_row, "field \'viewPriorityHighRow\'");
    target.viewPriorityMediumRow = Utils.findRequiredView(source, R.id.task_priority_medium_view_row, "field \'viewPriorityMediumRow\'");
    target.viewCreateChecklist = Utils.findRequiredView(source, R.id.view_create_checklist, "field \'viewCreateChecklist\'");
    target.emptyChecklistResults = Utils.findRequiredView(source, R.id.empty_checklist_results, "field \'emptyChecklistResults\'");
    target.txtEmptyChecklistResults = Utils.findRequiredViewAsType(source, R.id.txt_empty_checklist_results, "field \'txtEmptyChecklistResults\'", TextView.class);
    target.viewPriorityLowRow = Utils.findRequiredView(source, R.id.task_priority_low_view_row, "field \'viewPriorityLowRow\'");
    // One tick image per priority level, each bound to its own field.
    target.taskLowPriorityTick = Utils.findRequiredViewAsType(source, R.id.task_low_priority_tick, "field \'taskLowPriorityTick\'", ImageView.class);
    target.taskMediumPriorityTick = Utils.findRequiredViewAsType(source, R.id.task_medium_priority_tick, "field \'taskMediumPriorityTick\'", ImageView.class);
    target.taskHighPriorityTick = Utils.findRequiredViewAsType(source, R.id.task_high_priority_tick, "field \'taskHighPriorityTick\'", ImageView.class);
    target.txtChecklist = Utils.findRequiredViewAsType(source, R.id.txtChecklist, "field \'txtChecklist\'", TextView.class);
    target.txtHideChecklist = Utils.findRequiredViewAsType(source, R.id.txtHideChecklist, "field \'txtHideChecklist\'", TextView.class);
    target.txtProjectPriority = Utils.findRequiredViewAsType(source, R.id.project_priority_txt, "field \'txtProjectPriority\'", TextView.class);
    // The AppBarLayout and the collapsing layout inside it are bound to distinct fields.
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field \'mToolbarLayout\'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field \'mCollapsingToolbar\'", CollapsingToolbarLayout.class);
    // Hidden by ViewTaskRemoveImageListener when the user removes the picked comment image.
    target.layoutCommentSelectedImage = Utils.findRequiredView(source, R.id.layout_comment_selected_image, "field \'layoutCommentSelectedImage\'");
    target.viewAddCommentField = Utils.findRequiredView(source, R.id.view_add_comment_field, "field \'viewAddCommentField\'");
    target.commentImgChoosen = Utils.findRequiredViewAsType(source, R.id.comment_img_choosen, "field \'commentImgChoosen\'", ImageView.class);
    target.commentRemoveSeletedImg = Utils.findRequiredViewAsType(source, R.id.comment_remove_seleted_img, "field \'commentRemoveSeletedImg\'", ImageView.class);
    // Read by ViewTaskScrollListener, which measures its last child against its height and scroll
    // offset.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field \'mNestedScrollView\'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Refuses to clear anything when there is no target to write to.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order mirrors the constructor field for field, so a view added there needs a matching
    // null here.
    target.taskName = null;
    target.taskStatusLabel = null;
    target.taskDesc = null;
    target.assignUserImg = null;
    target.txtAssignUser = null;
    target.editTaskPriority = null;
    target.txtTaskDeadline = null;
    target.editTaskDue = null;
    target.editAssignUser = null;
    target.addAssign = null;
    target.sendComment = null;
    target.edtComment = null;
    target.editTaskDetails = null;
    target.imgOpenCalendar = null;
    target.mCoordinatorLayout = null;
    target.mLoading = null;
    target.mLoadingChecklists = null;
    target.mLoadingComments = null;
    target.mFadeScreen = null;
    target.viewProjectPriorityColor = null;
    target.viewCommentBottomDevider = null;
    target.viewCheckListBottomDevider = null;
    target.viewPriorityHighRow = null;
    target.viewPriorityMediumRow = null;
    target.viewCreateChecklist = null;
    target.emptyChecklistResults = null;
    target.txtEmptyChecklistResults = null;
    target.viewPriorityLowRow = null;
    target.taskLowPriorityTick = null;
    target.taskMediumPriorityTick = null;
    target.taskHighPriorityTick = null;
    target.txtChecklist = null;
    target.txtHideChecklist = null;
    target.txtProjectPriority = null;
    target.mToolbarLayout = null;
    target.mCollapsingToolbar = null;
    target.layoutCommentSelectedImage = null;
    target.viewAddCommentField = null;
    target.commentImgChoosen = null;
    target.commentRemoveSeletedImg = null;
    // Last field cleared; after this the activity holds no references into the layout from this
    // binding.
    target.mNestedScrollView = null;
  }
}
