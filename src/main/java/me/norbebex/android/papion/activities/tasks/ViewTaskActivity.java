/*
 * Shows one task with its description, status, priority, deadline, assignee and checklists, plus a
 * three-tab pager of comments, activity and followers, and offers the edits that the current
 * user's role and link to the task allow. onCreate binds the views, reads either a whole task or
 * only a task id from the intent, builds the pager and then attaches listeners. onStart gets the
 * shared Volley queue and starts loading, and onStop cancels pending requests by tag. Almost every
 * server action goes through sendTaskDetailsRequest, where a RequestReporter callback supplies the
 * POST parameters and receives the result through the success and error listeners. Option menus
 * open as new BottomSheetDialogs that rebind several row fields each time, so those fields always
 * point at the most recently built sheet.
 */
package me.norbebex.android.papion.activities.tasks;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.activities.tasks.adapter.CheckListRecyclerAdapter;
import me.norbebex.android.papion.activities.tasks.adapter.TaskMemberRecyclerAdpater;
import me.norbebex.android.papion.activities.tasks.fragments.CommentsFragment;
import me.norbebex.android.papion.activities.tasks.fragments.TaskActivityFragment;
import me.norbebex.android.papion.activities.tasks.fragments.TaskFollowersFragment;
import me.norbebex.android.papion.background_services.NjoftimeClass;
import me.norbebex.android.papion.design.CircleImageView;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.CheckList;
import me.norbebex.android.papion.model.CheckListItems;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.EmptyResult;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.PermissionUtils;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.CustomOnClickListener;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

public class ViewTaskActivity extends AppCompatActivity{

    private LinearLayoutManager checkListLayoutManager;
    private LinearLayoutManager memberLayoutManager;
    private ArrayList<Comment> comments;
    private TextView bottomTitle;
    private View archiveRow;
    private View deleteRow;
    private View copyRow;
    private TextView priorityHighText;
    private TextView priorityMediumText;
    private TextView priorityLowText;
    private ArrayList<RecyclerItem> recyclerItems;
    private View checklistApproveButton;
    private View checklistCreateItemButton;
    View approveRow;
    View todoRow;
    View doneRow;
    View unsubscribeRow;
    View subscribeRow;
    View doingRow;
    private View createChecklistRow;
    private View editTaskDetailsRow;
    public View subscribeOthersRow;
    public ImageView toolbarIcon;
    /**
     * Persistent sheet behaviors taken from the activity layout. Here they are only ever
     * collapsed, and showChecklistSheet compares against them by reference to decide which dialog
     * setup to run.
     */
    private BottomSheetBehavior mainSheet;
    private BottomSheetBehavior checklistOptionsSheet;
    private BottomSheetBehavior fullscreenImageSheet;
    private BottomSheetBehavior membersSheet;
    private View mainSheetView;
    private View fullscreenImageView;
    private View checklistOptionsView;
    private View priorityView;
    BottomSheetBehavior prioritySheet;
    BottomSheetBehavior<View> detailsSheet;
    private View membersSheetView;
    String logTag = "ViewTask";

    int pendingId = -1;
    int pendingDay;
    boolean isPending = false;
    String savedText;
    String pendingTitle = null;
    public String selectedText = null;
    private boolean isLoaded = true;
    boolean isEditingPriority = false;
    /**
     * Read by the home button. While it is true, home cancels the priority and due editing instead
     * of leaving the screen. Only updateToolbarIcon sets it.
     */
    private boolean isEditing = false;
    boolean isEditingDue = false;
    int checklistOptionsLayout = R.layout.bottom_sheet_task_priority;
    /**
     * Layout inflated for the task options dialog when the toolbar's options item is chosen.
     */
    private int optionsLayout = R.layout.bottom_sheet_options_task;
    private int checklistOptionsLayoutId = R.layout.bottom_sheet_options_checklist;
    private int fullscreenImageLayout = R.layout.bottom_sheet_fullscreen_image;
    /**
     * While true, fetchTaskFromServer and loadTaskDetails send nothing, so a second load can't
     * start on top of one already running.
     */
    boolean isLoadingTask = false;
    Toolbar toolbar;
    @BindView(R.id.assign_user)
    CircleImageView assignUserImg;
    @BindView(R.id.task_name_appbar)
    TextView taskName;
    @BindView(R.id.task_desc_appbar)
    EditText taskDesc;
    EditText taskDescEdit;
    @BindView(R.id.edt_comment_task)
    EditText edtComment;
    @BindView(R.id.project_priority_txt)
    TextView txtProjectPriority;
    @BindView(R.id.task_priority_color)
    View viewProjectPriorityColor;
    @BindView(R.id.ic_calendar_img)
    ImageView imgOpenCalendar;
    @BindView(R.id.task_due_txt)
    TextView txtTaskDeadline;
    @BindView(R.id.empty_checklist_results)
    View emptyChecklistResults;
    @BindView(R.id.txt_empty_checklist_results)
    TextView txtEmptyChecklistResults;
    @BindView(R.id.task_name_appbar_status)
    TextView taskStatusLabel;
    @BindView(R.id.txtAssignUser)
    TextView txtAssignUser;
    @BindView(R.id.add_assign)
    ImageView addAssign;
    @BindView(R.id.comment_img_choosen)
    ImageView commentImgChoosen;
    @BindView(R.id.comment_remove_seleted_img)
    ImageView commentRemoveSeletedImg;
    @BindView(R.id.loading_comments)
    AVLoadingIndicatorView mLoadingComments;
    @BindView(R.id.loading_checklists)
    AVLoadingIndicatorView mLoadingChecklists;
    @BindView(R.id.txtHideChecklist)
    TextView txtHideChecklist;
    @BindView(R.id.txtChecklist)
    TextView txtChecklist;
    @BindView(R.id.view_create_checklist)
    View viewCreateChecklist;
    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoading;
    @BindView(R.id.mCoordinatorLayout)
    public CoordinatorLayout mCoordinatorLayout;
    /**
     * Bound by ButterKnife from the activity layout, then bound again to the priority dialog's
     * rows each time setupPrioritySheet runs.
     */
    @BindView(R.id.task_priority_high_view_row)
    View viewPriorityHighRow;
    @BindView(R.id.task_priority_medium_view_row)
    View viewPriorityMediumRow;
    @BindView(R.id.task_priority_low_view_row)
    View viewPriorityLowRow;


    /**
     * bindPriorityPicker binds these tick marks again for every new priority dialog, so they refer
     * to the latest one.
     */
    @BindView(R.id.task_high_priority_tick)
    ImageView taskHighPriorityTick;
    @BindView(R.id.task_medium_priority_tick)
    ImageView taskMediumPriorityTick;
    @BindView(R.id.task_low_priority_tick)
    ImageView taskLowPriorityTick;

    @BindView(R.id.edit_assign_user)
    ImageView editAssignUser;
    @BindView(R.id.edit_task_details)
    ImageView editTaskDetails;
    @BindView(R.id.edit_task_due)
    ImageView editTaskDue;
    @BindView(R.id.edit_task_priority)
    ImageView editTaskPriority;

    @BindView(R.id.viewCheckListBottomDevider)
    View viewCheckListBottomDevider;
    @BindView(R.id.viewCommentBottomDevider)
    View viewCommentBottomDevider;
    @BindView(R.id.view_add_comment_field)
    View viewAddCommentField;
    @BindView(R.id.layout_comment_selected_image)
    View layoutCommentSelectedImage;

    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.img_send_comment)
    ImageView sendComment;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.fade_screen)
    View mFadeScreen;
    @BindView(R.id.app_bar)
    AppBarLayout mToolbarLayout;
    /**
     * membersRecycler is replaced for every members dialog by bindMembersSheetViews.
     * checklistRecycler is bound once in setupChecklistRecycler.
     */
    RecyclerView checklistRecycler, membersRecycler;
    SearchView memberSearch;
    private View detailsSheetView;
    private Typeface mediumTypeface, boldTypeface;
    private TabLayout tabLayout;
    private TextView approveText, deleteText, copyText, archiveText, todoText, doingText, doneText, unsubscribeText, subscribeText, createChecklistLabel, editTaskDetailsLabel;
    private ImageView editTaskDetailsIcon;
    private TextView approveChecklistText, deleteChecklistText, createChecklistText;
    private View checklistDeleteButton;
    TextView addAllText;
    ImageView addAllImage;
    private DisplayMetrics displayMetrics;
    private TaskPagerAdapter pagerAdapter;
    EditText taskNameEdit;
    AVLoadingIndicatorView membersLoading;
    CheckListRecyclerAdapter checkListAdapter;
    ViewPager viewPager;
    AVLoadingIndicatorView editDetailsLoading;
    TaskMemberRecyclerAdpater memberAdapter;
    /**
     * Null until it is read from the intent or loaded from the server. Many methods here read it
     * without a null check, so they must only run once it is set.
     */
    public Task task;
    public Project project;
    public ViewTaskActivity selfActivity;
    String pendingDesc;
    ArrayList<Fragment> fragments;
    private String attachmentPath;
    String deadline;
    /**
     * taskId is -1 until it is taken from the task or from the intent extras.
     */
    int priority,pendingCommentId,pendingPriority,pendingIndex,pendingSlot,pendingCount, taskId = -1;
    private int pendingChecklistId = -1;
    /**
     * Each kind of request carries its own tag, so onStop can cancel both kinds in one call each.
     */
    private static String taskDetailsTag = "request_tag_task_details";
    private static String taskStatusTag = "request_tag_task_status";
    private RequestQueue requestQueue;
    /**
     * While false, the options and attach menu items only show a snackbar, and every onStart
     * starts loading again.
     */
    boolean isDetailsLoaded = false;
    /**
     * -1 means the intent carried no notification of that type. readIntentExtras sets at most one
     * of these, and handleNotificationTask checks them in declaration order.
     */
    private int taskIdFromNotification = -1;
    private int taskIdFromTypeTwo = -1;
    private int taskIdFromTypeThree = -1;
    private CustomOnClickListener clickListener = new ActionClickListener(this);
    /**
     * Screen width in pixels, read once in readIntentExtras.
     */
    public int displayWidth = 0;
    boolean isBusy = false;
    private boolean isSending = false;


    int firstTaskType = 1;
    int secondTaskType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.setLocale(getApplicationContext());
        setContentView(R.layout.activity_view_task);
        // The slide-up entry pairs with the slide-down exit that onBackPressed uses when the
        // activity closes.
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
        // Binding must come before readIntentExtras, which styles and fills the bound views
        // straight away.
        ButterKnife.bind(this);
        selfActivity = this;
        // Order matters here. readIntentExtras sets the typefaces and creates the sheet behaviors.
        // setupViewPager styles the tabs with those typefaces. setUpListeners attaches callbacks
        // to the behaviors, which would still be null if it ran first.
        readIntentExtras();
        setupViewPager();
        setUpListeners();
    }


    private void setupViewPager(){
        fragments = new ArrayList<>();
        // The order of the fragments fixes the order of the tabs, and setComments relies on the
        // comments fragment being at index 0.
        fragments.add(CommentsFragment.newInstance());
        fragments.add(TaskActivityFragment.newInstance());
        fragments.add(TaskFollowersFragment.newInstance());
        pagerAdapter = new TaskPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager = (ViewPager) findViewById(R.id.viewpager_task);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, this keeps every page alive, so switching tabs doesn't rebuild a
        // fragment.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabLayout.setOnTabSelectedListener(new ViewTaskPagerListener(this));
        styleTabTypefaces();
        displayMetrics = getResources().getDisplayMetrics();
        // The pager is as tall as the screen minus 200dp. For example, a screen 1920 px high with
        // xdpi 320 gives 1920 − 400 = 1520 px. displayMetrics must be set on the line above
        // because dpToPixels reads it.
        viewPager.getLayoutParams().height = (displayMetrics.heightPixels - dpToPixels(200));

    }


    /**
     * Scales by the horizontal dpi over the 160 dpi baseline and rounds the result, so 200 dp at
     * xdpi 320 gives 400 px. It needs displayMetrics, which setupViewPager sets.
     */
    public int dpToPixels(int dp) {
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Assumes the TabLayout's first child holds one ViewGroup per tab, and gives every TextView
     * inside those tabs the medium typeface. The tabs must already exist, so it runs after
     * setupWithViewPager.
     */
    private void styleTabTypefaces(){
        ViewGroup vGroup = (ViewGroup) tabLayout.getChildAt(0);
        int count = vGroup.getChildCount();
        for (int j = 0; j < count; j++) {
            ViewGroup vGroupTab = (ViewGroup) vGroup.getChildAt(j);
            int innerCount = vGroupTab.getChildCount();
            for (int i = 0; i < innerCount; i++) {
                View viewTab = vGroupTab.getChildAt(i);
                if (viewTab instanceof TextView) {
                    ((TextView) viewTab).setTypeface(mediumTypeface);
                }
            }
        }
    }


    /**
     * Every listener here is built with this activity. The method needs the bound views and the
     * sheet behaviors that readIntentExtras creates, so it runs last in onCreate.
     */
    private void setUpListeners(){
        txtHideChecklist.setOnClickListener(new ViewTaskToggleVisibilityListener(this));
        mToolbarLayout.addOnOffsetChangedListener(new CollapsingTitleOffsetListener(this));
        mainSheet.setBottomSheetCallback(new BottomSheetStateListener(this));
        checklistOptionsSheet.setBottomSheetCallback(new SheetStateListener(this));
        membersSheet.setBottomSheetCallback(new SheetStateWatcher(this));
        fullscreenImageSheet.setBottomSheetCallback(new ToolbarSheetCallback(this));
        prioritySheet.setBottomSheetCallback(new PrioritySheetCallback(this));
        sendComment.setOnClickListener(new PostCommentClickListener(this));
        editAssignUser.setOnClickListener(new AssignUserClickListener(this));
        addAssign.setOnClickListener(new AssignUserImgClickListener(this));
        editTaskPriority.setOnClickListener(new ViewTaskPriorityToggleListener(this));
        editTaskDue.setOnClickListener(new ViewTaskDueToggleListener(this));
        imgOpenCalendar.setOnClickListener(new ViewTaskDueClickListener(this));
        viewProjectPriorityColor.setOnClickListener(new ViewTaskPriorityClickListener(this));
        editTaskDetails.setOnClickListener(new ViewTaskDetailsSheetListener(this));
        mNestedScrollView.setOnScrollChangeListener(new ViewTaskScrollListener(this));
        commentRemoveSeletedImg.setOnClickListener(new ViewTaskRemoveImageListener(this));
    }

    /**
     * Stores the editing flag that onOptionsItemSelected reads, then swaps the home indicator: a
     * close icon while editing and a back arrow otherwise. Both icons are white, 24dp in size with
     * 4dp padding.
     */
    private void updateToolbarIcon(boolean editing){
        isEditing = editing;
        if(isEditing){
            IconicsDrawable closeIcon = new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_clear);
            closeIcon.color(Color.WHITE);
            IconicsDrawable closeIconWithSize = closeIcon.sizeDp(24);
            IconicsDrawable closePaddedIcon = closeIconWithSize.paddingDp(4);
            getSupportActionBar().setHomeAsUpIndicator(closePaddedIcon);
        }else{
            IconicsDrawable backIcon = new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_arrow_back);
            backIcon.color(Color.WHITE);
            IconicsDrawable backIconWithSize = backIcon.sizeDp(24);
            IconicsDrawable backPaddedIcon = backIconWithSize.paddingDp(4);
            getSupportActionBar().setHomeAsUpIndicator(backPaddedIcon);
        }
    }

    /**
     * Opens a date picker set to today and titled for the task deadline. The month comes from
     * Calendar, counted from zero, as DatePickerDialog expects.
     */
    final void archiveTask() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The time picker starts at the current hour and minute in 24-hour mode. It is not shown
        // here; it is handed to the date listener instead.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,new ViewTaskTimeSetListener(this), hour, minute, true);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new ViewTaskDateSetListener(this,timePickerDialog), year, month, day);
        datePickerDialog.setTitle(R.string.date_task_deadline);
        datePickerDialog.show();


    }

    /**
     * Packs an action code and its object into a callback and sends both through the shared task
     * request path.
     */
    void dispatchAction(int action, Object object){
        sendTaskDetailsRequest(new ViewTaskCommentCallback(this,action,object));
    }

    /**
     * Nothing changes unless isUpdated is true. In that case it sets the label from a string
     * resource, tints the colour swatch and stores the new value in the priority field.
     */
    void updateProjectPriority(int priorityText, int priorityLabel, int taskPriority, boolean isUpdated){
        if(isUpdated){
            txtProjectPriority.setText(getResources().getString(priorityLabel));
            Utils.tintBackground(viewProjectPriorityColor,priorityText,  getApplicationContext());
            this.priority = taskPriority;
            Utils.doNothing(logTag,priority);
        }
    }


    /**
     * Serves all four option dialogs, not only checklists: the behavior passed in selects the
     * setup, compared by reference with the sheet fields. A matching persistent sheet that is
     * expanded is collapsed first. A fresh dialog is then built from the given layout, and its
     * dismiss listener gets the same behavior. checklist is only read in the checklist options
     * case and may be null otherwise.
     */
    void showChecklistSheet(int layout, BottomSheetBehavior behavior, CheckList checklist){
        if(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = getLayoutInflater().inflate(layout, null);
        if(behavior == mainSheet) {
            // bindTaskActionViews must come first, because setupTaskActionsSheet attaches
            // listeners to the row fields that it assigns.
            bindTaskActionViews(contentView);
            setupTaskActionsSheet(contentView,dialog);
        }else if(behavior == prioritySheet){
            bindPriorityPicker(contentView);
            setupPrioritySheet(contentView);
        }else if(behavior == detailsSheet){
            setupEditDetailsSheet(contentView,dialog);
        }else if(behavior == checklistOptionsSheet){
            setupChecklistOptionsSheet(contentView,checklist);
            setupChecklistOptionsClicks(dialog,checklist);
        }

        dialog.setContentView(contentView);
        dialog.show();
        dialog.setOnDismissListener(new ViewTaskSheetDismissListener(this,behavior));
    }


    /**
     * Makes the field editable multi-line text and puts the cursor after the last character, so
     * typing continues at the end.
     */
    void configureEditText(EditText editText){
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSelection(editText.getText().toString().length());
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
    }

    /**
     * Fills the details dialog with the task's current name and description. Users whose role is 1
     * or 3, and the task's member, get the save item and the edit title. Everyone else keeps the
     * view title, and the save item keeps its visibility from the menu resource.
     */
    private void setupEditDetailsSheet(View view, BottomSheetDialog dialog){
        taskNameEdit = (EditText)view.findViewById(R.id.task_name_edit);
        taskDescEdit = (EditText)view.findViewById(R.id.task_desc_edit);
        editDetailsLoading = (AVLoadingIndicatorView)view.findViewById(R.id.mLoadingEditDetials);
        taskDescEdit.setTypeface(mediumTypeface);
        taskNameEdit.setTypeface(boldTypeface);
        taskNameEdit.setText(task.getName());
        taskDescEdit.setText(task.getDescription());
        Toolbar mToolbar = (Toolbar)view.findViewById(R.id.mToolbarEditDetails);
        mToolbar.setTitle(R.string.view_task_detials);
        mToolbar.inflateMenu(R.menu.task_edit_details);
        // Menu items are taken by position, so the order of items in task_edit_details decides
        // which one is save and which is save-and-share.
        MenuItem saveItem = mToolbar.getMenu().getItem(0);
        MenuItem saveShareItem = mToolbar.getMenu().getItem(1);
        int account = SettingsManager.getUserRole(getApplicationContext());
        if(account  == 1 || account == 3 || task.getMemberId() == SettingsManager.getUserId(getApplicationContext())) {
            saveItem.setVisible(true);
            mToolbar.setTitle(R.string.edit_task_detials);
        }
        mToolbar.setOnMenuItemClickListener(new ViewTaskMenuItemListener(this,saveItem,saveShareItem));
        IconicsDrawable cancel = new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_clear);
        cancel.color(Color.WHITE);
        IconicsDrawable cancelIconWithSize = cancel.sizeDp(24);
        IconicsDrawable cancelPaddedIcon = cancelIconWithSize.paddingDp(4);

        mToolbar.setNavigationIcon(cancelPaddedIcon);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // The navigation icon is a white close icon that dismisses the dialog without saving.
        mToolbar.setNavigationOnClickListener(new DismissSheetClickListener(this,dialog));
    }


    /**
     * Relies on bindTaskActionViews having just assigned these row fields from this same dialog's
     * view. Without that, the listeners would go to rows from the persistent sheet or from an
     * earlier dialog. Listeners that need to close or replace the sheet are given the dialog as
     * well.
     */
    private void setupTaskActionsSheet(View taskActionsView, BottomSheetDialog dialog){
        archiveRow.setOnClickListener(new ArchiveTaskClickListener(this));
        subscribeRow.setOnClickListener(new SubscribeClickListener(this));
        subscribeOthersRow.setOnClickListener(new SheetOpenClickListener(this,dialog));
        unsubscribeRow.setOnClickListener(new UnsubscribeClickListener(this));
        deleteRow.setOnClickListener(new DeleteTaskClickListener(this));
        copyRow.setOnClickListener(new OpenProjectInBrowserListener(this,dialog));
        editTaskDetailsRow.setOnClickListener(new EditNameDescListener(this,dialog));
        approveRow.setOnClickListener(new StatusFourClickListener(this));
        todoRow.setOnClickListener(new StatusOneClickListener(this));
        doingRow.setOnClickListener(new StatusTwoClickListener(this));
        doneRow.setOnClickListener(new StatusThreeClickListener(this));
        createChecklistRow.setOnClickListener(new CreateChecklistClickListener(this,dialog));
    }

    /**
     * Points the three priority row fields at the dialog's views and gives each row its own
     * listener. bindPriorityPicker runs just before this to style the rows and set the ticks.
     */
    private void setupPrioritySheet(View contentView){
        viewPriorityHighRow = contentView.findViewById(R.id.task_priority_high_view_row);
        viewPriorityMediumRow = contentView.findViewById(R.id.task_priority_medium_view_row);
        viewPriorityLowRow = contentView.findViewById(R.id.task_priority_low_view_row);
        viewPriorityHighRow.setOnClickListener(new HighPriorityClickListener(this));
        viewPriorityMediumRow.setOnClickListener(new MediumPriorityClickListener(this));
        viewPriorityLowRow.setOnClickListener(new LowPriorityClickListener(this));
    }

    /**
     * Closes the given sheet, if there is one, then opens the members sheet in subscriber mode.
     * Because visible is false, the member list is fetched from the server.
     */
    public void showSubscribeMembers(BottomSheetDialog dialog){
        if(dialog != null)
            dialog.dismiss();
        loadMembers(task.getMembers(), false, true);
    }

    /**
     * Rebinds the row and label fields to the options view just inflated, replacing earlier
     * bindings. It then shows rows according to role, creator, member and status. Any row not
     * touched here keeps the visibility set in the layout.
     */
    private void bindTaskActionViews(View taskActionsView){
        archiveRow = taskActionsView.findViewById(R.id.task_archive_view_row);
        deleteRow = taskActionsView.findViewById(R.id.task_delete_view_row);
        copyRow = taskActionsView.findViewById(R.id.copy_toclipboard);
        approveRow = taskActionsView.findViewById(R.id.task_approve_view_row);
        todoRow = taskActionsView.findViewById(R.id.task_todo_view_row);
        doingRow = taskActionsView.findViewById(R.id.task_doing_view_row);
        doneRow = taskActionsView.findViewById(R.id.task_done_view_row);
        unsubscribeRow = taskActionsView.findViewById(R.id.task_unsubscribe_row);
        subscribeRow = taskActionsView.findViewById(R.id.task_subscribe_row);
        subscribeOthersRow = taskActionsView.findViewById(R.id.task_subscribe_others_row);
        createChecklistRow = taskActionsView.findViewById(R.id.view_create_checklist);
        editTaskDetailsRow = taskActionsView.findViewById(R.id.view_editTaskDetails);
        approveText = (TextView)taskActionsView.findViewById(R.id.task_approve_txt);
        deleteText = (TextView)taskActionsView.findViewById(R.id.task_delete_txt);
        copyText = (TextView)taskActionsView.findViewById(R.id.task_copy_txt);
        archiveText = (TextView)taskActionsView.findViewById(R.id.task_archive_txt);
        todoText = (TextView)taskActionsView.findViewById(R.id.task_todo_txt);
        doingText = (TextView)taskActionsView.findViewById(R.id.task_doing_txt);
        doneText = (TextView)taskActionsView.findViewById(R.id.task_done_txt);
        unsubscribeText = (TextView)taskActionsView.findViewById(R.id.task_unsubscribe_txt);
        subscribeText = (TextView)taskActionsView.findViewById(R.id.task_subscribe_txt);
        createChecklistLabel = (TextView)taskActionsView.findViewById(R.id.txt_create_checklist);
        editTaskDetailsLabel = (TextView)taskActionsView.findViewById(R.id.txt_editTaskDetails);
        editTaskDetailsIcon = (ImageView)taskActionsView.findViewById(R.id.task_editTaskDetails);
        approveText.setTypeface(mediumTypeface);
        deleteText.setTypeface(mediumTypeface);
        copyText.setTypeface(mediumTypeface);
        archiveText.setTypeface(mediumTypeface);
        todoText.setTypeface(mediumTypeface);
        doingText.setTypeface(mediumTypeface);
        unsubscribeText.setTypeface(mediumTypeface);
        doneText.setTypeface(mediumTypeface);
        subscribeText.setTypeface(mediumTypeface);
        createChecklistLabel.setTypeface(mediumTypeface);
        editTaskDetailsLabel.setTypeface(mediumTypeface);

        // Users whose role is 1 or 3, and the task's creator, may archive and delete. The approve
        // row also needs status 3 and the manager check. Everyone else gets the details row as
        // view-only, with an eye icon and the view label.
        int account = SettingsManager.getUserRole(getApplicationContext());
        if (account == 1 || account == 3 || task.getCreatorId() == SettingsManager.getUserId(getApplicationContext())) {
            archiveRow.setVisibility(View.VISIBLE);
            deleteRow.setVisibility(View.VISIBLE);
            if(task.getStatus() == 3 && PermissionUtils.isManager(getApplicationContext()))
                approveRow.setVisibility(View.VISIBLE);
        } else {
            editTaskDetailsIcon.setImageResource(R.mipmap.ic_eye);
            editTaskDetailsLabel.setText(getString(R.string.view_task_detials));
        }

        // Subscribe choices are offered only to users who are not the task's member: unsubscribe
        // if the task is already selected, subscribe if not.
        if(task.getMemberId() != SettingsManager.getUserId(getApplicationContext())) {
            if (task.getSelected())
                unsubscribeRow.setVisibility(View.VISIBLE);
            else
                subscribeRow.setVisibility(View.VISIBLE);
        }

        // Only admins can subscribe other people.
        if (PermissionUtils.isAdmin(getApplicationContext()))
            subscribeOthersRow.setVisibility(View.VISIBLE);


        if(account == 1 || account == 3 || task.getMemberId() == SettingsManager.getUserId(getApplicationContext())) {

            if (task.getStatus() == 3) {
                doneRow.setVisibility(View.GONE);
                todoRow.setVisibility(View.VISIBLE);
                doingRow.setVisibility(View.VISIBLE);
            }else if (task.getStatus() == 4) {
                todoRow.setVisibility(View.VISIBLE);
                approveRow.setVisibility(View.GONE);
                doneRow.setVisibility(View.GONE);
                doingRow.setVisibility(View.GONE);
            }else if(task.getStatus() == 2) {
                doneRow.setVisibility(View.VISIBLE);
                doingRow.setVisibility(View.GONE);
                todoRow.setVisibility(View.VISIBLE);
                approveRow.setVisibility(View.GONE);
            }else if(task.getStatus() == 1){
                doingRow.setVisibility(View.VISIBLE);
                doneRow.setVisibility(View.GONE);
                todoRow.setVisibility(View.GONE);
                approveRow.setVisibility(View.GONE);
            }
        }else {
            todoRow.setVisibility(View.GONE);
            approveRow.setVisibility(View.GONE);
            doneRow.setVisibility(View.GONE);
            doingRow.setVisibility(View.GONE);
            createChecklistRow.setVisibility(View.GONE);
        }
    }



    /**
     * When visible is true, the given members go straight into a new adapter and the add-all
     * controls stay hidden. Otherwise add-all is shown only in subscriber mode and the list is
     * requested from the server. Any expanded persistent members sheet is collapsed first, and the
     * dialog's views are bound before its title is set.
     */
    void loadMembers(ArrayList<Member> activeMembers , boolean visible, boolean addSubscriber){
        if(membersSheet.getState() == BottomSheetBehavior.STATE_EXPANDED){
            membersSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = getLayoutInflater().inflate(R.layout.bottom_sheet_all_members, null);
        bindMembersSheetViews(contentView);
        if(addSubscriber)
            bottomTitle.setText(getString(R.string.add_subscribe));
        else
            bottomTitle.setText(getString(R.string.add_assign));

        membersLoading = (AVLoadingIndicatorView)contentView.findViewById(R.id.mLoadingMembers);
        if(visible) {
            membersLoading.setVisibility(View.VISIBLE);
            addAllText.setVisibility(View.GONE);
            addAllImage.setVisibility(View.GONE);
            // The indicator is shown and then hidden at once, because this branch needs no
            // request.
            memberAdapter = new TaskMemberRecyclerAdpater(activeMembers, getApplicationContext(),selfActivity,false);
            membersRecycler.setAdapter(memberAdapter);
            membersLoading.setVisibility(View.INVISIBLE);
        }else {
            // Adding everyone is offered only when subscribing, never when assigning.
            addAllText.setVisibility(addSubscriber ? View.VISIBLE : View.GONE);
            addAllImage.setVisibility(addSubscriber ? View.VISIBLE : View.GONE);
            membersLoading.setVisibility(View.VISIBLE);
            loadMemberList(activeMembers,addSubscriber);
        }

        dialog.setContentView(contentView);
        dialog.show();
        dialog.setOnDismissListener(new SheetDismissListener(this));

    }

    /**
     * The callback is given the mode and the members passed in, and the request goes through the
     * shared task request path.
     */
    void loadMemberList(ArrayList<Member> activeMembers, boolean subscribe){
        sendTaskDetailsRequest(new TaskMembersCallback(this,subscribe,activeMembers));
    }

    /**
     * Below Honeycomb it uses the older text ClipboardManager. From Honeycomb on it stores a
     * ClipData.
     */
    private void copyToClipboard(String text){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            clipboardManager.setText(text);
        }else{
            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Copied Text",text);
            clipboardManager.setPrimaryClip(clipData);
        }
        // A snackbar confirms the copy and offers a share action for the same text.
        Utils.showSnackbarWithAction(mCoordinatorLayout,getResources().getString(R.string.copiedtoclip),new ShareTaskListener(this,text),getResources().getString(R.string.share));
    }

    /**
     * Deleting and archiving each send a single request whose parameters come entirely from their
     * callback.
     */
    final void deleteTask() {
        sendTaskDetailsRequest(new DeleteTaskCallback(this));
    }

    final void archiveTaskRequest(){
        sendTaskDetailsRequest(new ArchiveTaskCallback(this));
    }

    /**
     * selected is the state being asked for. toggleMemberSubscription passes the opposite of the
     * member's current subscription.
     */
    void setMemberSubscription(boolean selected,  Member member) {
        sendTaskDetailsRequest(new SubscribeCallback(this,selected,member));
    }


    void deleteComment(Comment comment){
        sendTaskDetailsRequest(new PostCommentCallback(this,comment));
    }


    /**
     * On Lollipop and later, the existing background drawable is tinted, which keeps its shape.
     * Older versions replace the background with a plain colour instead.
     */
    public void updateStatusLabel(){
        taskStatusLabel.setText(task.getStatusLabel(getApplicationContext()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            taskStatusLabel.getBackground().setTint(getResources().getColor(task.getStatusColor()));
        else
            taskStatusLabel.setBackgroundColor(getResources().getColor(task.getStatusColor()));
    }

    /**
     * Besides reading the extras, this also sets up the toolbar, the typefaces, the persistent
     * sheets and the checklist list. onCreate must therefore call it before anything that uses
     * them.
     */
    private void readIntentExtras(){
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            this.task = extras.getParcelable("view_task_parcable_extra");
            this.project = extras.getParcelable("project_parcable");
            if(this.task != null){
                // The parceled task's member list is replaced with an empty one, so no members
                // carried in the parcel are kept.
                task.setMembers(new ArrayList<Member>());
                Utils.doNothing(logTag,task.getName());
            }
        }

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
        taskDesc.setBackgroundColor(Color.TRANSPARENT);
        taskDesc.clearFocus();
        taskName.setTypeface(boldTypeface);
        taskDesc.setTypeface(mediumTypeface);
        txtChecklist.setTypeface(boldTypeface);
        txtHideChecklist.setTypeface(mediumTypeface);
        txtHideChecklist.setPaintFlags(txtHideChecklist.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        edtComment.setTypeface(mediumTypeface);
        txtProjectPriority.setTypeface(mediumTypeface);
        txtTaskDeadline.setTypeface(mediumTypeface);
        txtEmptyChecklistResults.setTypeface(mediumTypeface);

        // The row fields are bound from the persistent sheet here so that applyEditPermissions,
        // which runs through populateTaskViews below, has rows to change. bindTaskActionViews
        // binds them again to dialog views later.
        mainSheetView = findViewById(R.id.bottom_sheet);
        mainSheet = BottomSheetBehavior.from(mainSheetView);
        archiveRow = mainSheetView.findViewById(R.id.task_archive_view_row);
        deleteRow = mainSheetView.findViewById(R.id.task_delete_view_row);
        copyRow = mainSheetView.findViewById(R.id.copy_toclipboard);
        approveRow = mainSheetView.findViewById(R.id.task_approve_view_row);



        fullscreenImageView = findViewById(R.id.bottom_sheet_fullscreen_image);
        fullscreenImageSheet = BottomSheetBehavior.from(fullscreenImageView);
        checklistOptionsView = findViewById(R.id.bottom_sheet_checklist_options);
        checklistOptionsSheet = BottomSheetBehavior.from(checklistOptionsView);
        membersSheetView = findViewById(R.id.bottom_sheet_allmembers);
        membersSheet = BottomSheetBehavior.from(membersSheetView);
        priorityView = findViewById(R.id.bottom_sheet_task_priority);
        prioritySheet = BottomSheetBehavior.from(priorityView);
        detailsSheetView = findViewById(R.id.bottom_sheet_task_details);
        detailsSheet = BottomSheetBehavior.from(detailsSheetView);
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getWidth returns the width in pixels.
        displayWidth = display.getWidth();

        // With a task in the intent, the views are filled at once. Without one, only an id is read
        // here, and onStart fetches the task.
        if(task != null){
            populateTaskViews();
            this.taskId = task.getTaskId();
        }else{

            taskId = -1;
            // A notification launch carries a positive id under the notification key. The type
            // string then decides which notification to cancel and which type id to keep for
            // handleNotificationTask.
            if(extras != null)
                taskId = extras.getInt("id_task_notif_extra");
            if (taskId > 0) {
                taskId = extras.getInt("id_task_notif_extra");
                String type = extras.getString("id_task_type_extra");
                if(type != null){
                    // Notification ids by type: type 1 uses the type id, type 2 adds 10000000 to
                    // the type id, and type 3 adds 20000000 to the task id. For example, task 42
                    // with type 2 and type id 7 cancels 10000007, and the same task with type 3
                    // cancels 20000042.
                    int notificationId = taskId;
                    if(type.equals("1")){
                        taskIdFromNotification = extras.getInt("id_task_type_id_extra");
                        notificationId = taskIdFromNotification;
                    }else if(type.equals("2")){
                        taskIdFromTypeTwo = extras.getInt("id_task_type_id_extra");
                        notificationId = taskIdFromTypeTwo + 10000000;
                    }else if(type.equals("3")){
                        taskIdFromTypeThree = extras.getInt("id_task_type_id_extra");
                        notificationId += 20000000;
                    }
                    NjoftimeClass.cancelNotification(getApplicationContext(),notificationId);
                }

            } else {

                // For an ordinary launch, the id comes from the plain task id extra.
                taskId = extras.getInt("id_task_parcable_extra");
            }
        }

        applyTitleTypeface();
        comments = new ArrayList<Comment>();
        // The checklist recycler is built last, since its adapter needs both typefaces loaded
        // above.
        setupChecklistRecycler();
    }

    /**
     * Fills the header from task, then refreshes the status label, deadline, priority and edit
     * permissions.
     */
    final void populateTaskViews(){
        taskName.setText(task.getName());
        // A description longer than 140 characters, or with more than three lines, is cut and gets
        // a bold italic [...] marker. For example, a five-line description of 60 characters keeps
        // its first three lines with maxLines 4 and then gets the marker.
        taskDesc.setText(Utils.truncate(task.getDescription(), 140));
        Utils.doNothing(logTag, "taskDesc.getLineCount()->" + taskDesc.getText().toString().split("\\r?\\n").length);
        taskDesc.getLineCount();
        if (task.getDescription().length() > 140 || taskDesc.getText().toString().split("\\r?\\n").length > 3) {
            if (taskDesc.getText().toString().split("\\r?\\n").length > 3) {
                String[] foreFront = taskDesc.getText().toString().split("\\r?\\n");
                taskDesc.setText(foreFront[0] + "\n" + foreFront[1] + "\n" + foreFront[2]);
                taskDesc.setMaxLines(4);
            }
            SpannableString ss = new SpannableString(" [...]");
            ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, ss.length(), 0);
            // The span runs over all six characters of " [...]", so the whole marker responds.
            ss.setSpan(new TaskDescriptionSpan(this), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            taskDesc.append(ss);
            // LinkMovementMethod passes taps in the text on to clickable spans.
            taskDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }

        updateStatusLabel();
        // The all-zero timestamp marks a task with no deadline. The deadline field is formatted
        // from the raw value either way.
        if (task.getDeadline().equals("0000-00-00 00:00:00"))
            txtTaskDeadline.setText(getResources().getString(R.string.nodue));
        else
            txtTaskDeadline.setText(Utils.formatDateTime(task.getDeadline(), "dd MMM yyyy HH:mm"));
        deadline = Utils.formatDateTime(task.getDeadline(), "dd MMM yyyy HH:mm");
        priority = task.getPriority();
        updateProjectPriorityLabel();
        // Permissions are applied last, after the status and priority are showing.
        applyEditPermissions();
    }


    /**
     * Looks for the toolbar TextView whose text equals the activity title, gives it the medium
     * typeface and stops at the first match.
     */
    public void applyTitleTypeface() {
        try {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View view = toolbar.getChildAt(i);
                if (view instanceof TextView) {
                    //Want to get the title of this view
                    TextView tv = (TextView) view;
                    if (tv.getText().equals(getTitle())) {
                        tv.setTypeface(mediumTypeface);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            // styling the title is optional
        }
    }


    /**
     * Fixed size and disabled nested scrolling let the outer NestedScrollView scroll the
     * checklists along with the page. A swipe helper and an item decoration are attached, and the
     * adapter starts empty until setChecklistItems supplies the rows.
     */
    private void setupChecklistRecycler(){
        checklistRecycler = (RecyclerView)findViewById(R.id.mRecyclerChecklist);
        checklistRecycler.setHasFixedSize(true);
        checkListLayoutManager = new LinearLayoutManager(getApplicationContext());
        checklistRecycler.setNestedScrollingEnabled(false);
        checklistRecycler.setLayoutManager(checkListLayoutManager);
        attachSwipeHelper();
        attachScrollListener();
        recyclerItems = new ArrayList<RecyclerItem>();
        checkListAdapter = new CheckListRecyclerAdapter(recyclerItems,getApplicationContext(),selfActivity,mediumTypeface,boldTypeface);
        checklistRecycler.setAdapter(checkListAdapter);
    }

    /**
     * Binds and styles a new priority dialog, tints each swatch with its own colour, and ticks the
     * row for the task's priority.
     */
    private void bindPriorityPicker(View priorityView){
        priorityHighText = (TextView)priorityView.findViewById(R.id.priority_high);
        priorityMediumText = (TextView)priorityView.findViewById(R.id.priority_medium);
        priorityLowText = (TextView)priorityView.findViewById(R.id.priority_low);
        priorityLowText.setTypeface(mediumTypeface);
        priorityMediumText.setTypeface(mediumTypeface);
        priorityHighText.setTypeface(mediumTypeface);
        taskHighPriorityTick = (ImageView)priorityView.findViewById(R.id.task_high_priority_tick);
        taskMediumPriorityTick = (ImageView)priorityView.findViewById(R.id.task_medium_priority_tick);
        taskLowPriorityTick = (ImageView)priorityView.findViewById(R.id.task_low_priority_tick);

        View priority_high_view = priorityView.findViewById(R.id.task_priority_high_view);
        View priority_medium_view = priorityView.findViewById(R.id.task_priority_medium_view);
        View priority_low_view = priorityView.findViewById(R.id.task_priority_low_view);

        Utils.tintBackground(priority_high_view, R.color.priority_high, getApplicationContext());
        Utils.tintBackground(priority_medium_view, R.color.priority_medium, getApplicationContext());
        Utils.tintBackground(priority_low_view, R.color.priority_low, getApplicationContext());

        // 1 is high, 2 medium and 3 low. Any other value leaves the ticks as the layout sets them.
        switch(task.getPriority()){
            case 1:
                taskHighPriorityTick.setVisibility(View.VISIBLE);
                taskLowPriorityTick.setVisibility(View.INVISIBLE);
                taskMediumPriorityTick.setVisibility(View.INVISIBLE);
                break;
            case 2:
                taskHighPriorityTick.setVisibility(View.INVISIBLE);
                taskLowPriorityTick.setVisibility(View.INVISIBLE);
                taskMediumPriorityTick.setVisibility(View.VISIBLE);
                break;
            case 3:
                taskHighPriorityTick.setVisibility(View.INVISIBLE);
                taskLowPriorityTick.setVisibility(View.VISIBLE);
                taskMediumPriorityTick.setVisibility(View.INVISIBLE);
                break;
        }

    }




    /**
     * Uses the same 1, 2 and 3 mapping for the header label and swatch. Any other value leaves
     * both as they are.
     */
    void updateProjectPriorityLabel(){
        switch(task.getPriority()){
            case 1:
                txtProjectPriority.setText(getResources().getString(R.string.priority_high));
                Utils.tintBackground(viewProjectPriorityColor, R.color.priority_high, getApplicationContext());
                break;

            case 2:
                txtProjectPriority.setText(getResources().getString(R.string.priority_medium));
                Utils.tintBackground(viewProjectPriorityColor, R.color.priority_medium, getApplicationContext());
                break;

            case 3:
                txtProjectPriority.setText(getResources().getString(R.string.priority_low));
                Utils.tintBackground(viewProjectPriorityColor, R.color.priority_low, getApplicationContext());
                break;
        }
    }


    /**
     * Runs for every new members dialog, so the search field, title, add-all controls and recycler
     * always refer to the latest one. The search listeners and the add-all click are attached here
     * as well.
     */
    private void bindMembersSheetViews(View membersSheet){
        addAllText = (TextView)membersSheet.findViewById(R.id.txt_add_all);
        bottomTitle = (TextView)membersSheet.findViewById(R.id.bottom_title);
        addAllImage = (ImageView)membersSheet.findViewById(R.id.img_add_all);
        memberSearch = (SearchView)membersSheet.findViewById(R.id.searchMember);
        addAllText.setTypeface(boldTypeface);
        bottomTitle.setTypeface(boldTypeface);
        membersRecycler = (RecyclerView)membersSheet.findViewById(R.id.mRecyclerAllMembers);
        membersRecycler.setHasFixedSize(true);
        memberLayoutManager = new LinearLayoutManager(getApplicationContext());
        membersRecycler.setNestedScrollingEnabled(false);
        membersRecycler.setLayoutManager(memberLayoutManager);
        memberSearch.setQueryHint(getString(R.string.search_member));
        memberSearch.setOnQueryTextListener(new SearchQueryListener(this));
        memberSearch.setOnSearchClickListener(new AdapterClickListener(this));
        memberSearch.setOnCloseListener(new SearchCollapseListener(this));
        addAllImage.setOnClickListener(new SelectionClickListener(this));
    }




    /**
     * Roles 1 and 3 get the due and priority edit icons and the archive and delete rows, plus
     * approve unless the status is 4. Every branch here only makes views visible, never hides
     * them. The rows changed are whichever views readIntentExtras or bindTaskActionViews bound
     * most recently.
     */
    final void applyEditPermissions() {
        int account = SettingsManager.getUserRole(getApplicationContext());
        if (account == 1 || account == 3) {
            editTaskDue.setVisibility(View.VISIBLE);
            editTaskPriority.setVisibility(View.VISIBLE);
            archiveRow.setVisibility(View.VISIBLE);
            deleteRow.setVisibility(View.VISIBLE);
            if(task.getStatus() != 4)
                approveRow.setVisibility(View.VISIBLE);
        }
        // The comment field appears for supervisors, for the task's member, and for tasks the user
        // has selected.
        if (PermissionUtils.isSupervisor(getApplicationContext()) || (task.getMemberId() == SettingsManager.getUserId(getApplicationContext())) || task.getSelected())
            viewAddCommentField.setVisibility(View.VISIBLE);
        Utils.doNothing("assignuser",task.getMemberId());

    }


    /**
     * With no assignee, admins get the add-assign control and nothing changes for anyone else.
     * With an assignee, the name goes into the assigned-user text, the avatar loads, and tapping
     * it opens the profile. Only admins get the edit icon.
     */
    final void updateAssignedUser(){
        if(task.getAssigned() == null){
            if(PermissionUtils.isAdmin(getApplicationContext())) {

                addAssign.setVisibility(View.VISIBLE);
                txtAssignUser.setText(getString(R.string.add_assign));
                assignUserImg.setVisibility(View.GONE);
                editAssignUser.setVisibility(View.GONE);
            }
        }else{
            addAssign.setVisibility(View.GONE);
            if(PermissionUtils.isAdmin(getApplicationContext()))
                editAssignUser.setVisibility(View.VISIBLE);
            Utils.doNothing(logTag,"initAssignImage()");
            txtAssignUser.setText(String.format(getString(R.string.assigned_user),task.getAssigned().getName()));
            assignUserImg.setImageResource(R.mipmap.ic_user_gray);
            String url = task.getAssigned().getImage();
            // The image URL is the image base URL followed by the member's image path. The grey
            // user icon shows while loading and also if the load fails.
            Picasso.with(getApplicationContext()).load(Utils.getImageBaseUrl(getApplicationContext()) + url).placeholder(R.mipmap.ic_user_gray).error(R.mipmap.ic_user_gray).into(assignUserImg);
            assignUserImg.setBorderColor(getApplicationContext().getResources().getColor(R.color.grey));
            assignUserImg.setVisibility(View.VISIBLE);
            assignUserImg.setOnClickListener(new ProfileOpenListener(this));
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_view_task, menu);
        return true;
    }

    /**
     * When editing is active, home switches off priority and due editing, restores both edit icons
     * and the back arrow, and stays on the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if(isEditing){
                isEditingPriority = false;
                editTaskPriority.setImageResource(R.mipmap.ic_edit_better_white);
                isEditingDue = false;
                editTaskDue.setImageResource(R.mipmap.ic_edit_better_white);
                updateToolbarIcon(false);
            }else{
                onBackPressed();
            }
        }else if (id == R.id.action_options) {
            // Options and attachments both need the details to be loaded. Before that, only a
            // snackbar appears.
            if(!isDetailsLoaded){
                Utils.showSimpleSnackbar(mCoordinatorLayout,getString(R.string.taskdetailsarenload));
            }else {
                showChecklistSheet(optionsLayout, mainSheet, null);
            }
        }else {
            if(id == R.id.action_attach){
                if(!isDetailsLoaded){
                    Utils.showSimpleSnackbar(mCoordinatorLayout,getString(R.string.taskdetailsarenload));
                    return handled;
                }
                Intent startAttachmentActivity = new Intent(getApplicationContext(), AttachmentActivity.class);
                // Opens the attachment screen on the task's attachments.
                startAttachmentActivity.putExtra("view_task_parcable_extra", task);
                startAttachmentActivity.putExtra("extr_view_type", AttachmentActivity.TASK_ATTACHMENTS);
                startActivity(startAttachmentActivity);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
            // The attach item and any other item also pass to the superclass, and its return value
            // becomes the result.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


    /**
     * Back collapses the first expanded persistent sheet in this order and then stops. Only when
     * none are expanded does the activity close, using the slide-down exit that matches the
     * slide-up entry.
     */
    @Override
    public void onBackPressed() {
        if(fullscreenImageSheet.getState() == BottomSheetBehavior.STATE_EXPANDED){
            fullscreenImageSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else if(mainSheet.getState() == BottomSheetBehavior.STATE_EXPANDED){
            mainSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else if(membersSheet.getState() == BottomSheetBehavior.STATE_EXPANDED){
            membersSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else if(prioritySheet.getState() == BottomSheetBehavior.STATE_EXPANDED){
            prioritySheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else if(detailsSheet.getState() == BottomSheetBehavior.STATE_EXPANDED){
            detailsSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else if(checklistOptionsSheet.getState() == BottomSheetBehavior.STATE_EXPANDED){
            checklistOptionsSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        else{
            super.onBackPressed();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        }
    }

    /**
     * When offline, a snackbar appears and the callback is never called. Otherwise the loading
     * indicator is shown and a POST goes to the task URL, and both the success and the error
     * listener receive the callback. requestQueue is only set in onStart, so calls must come after
     * it.
     */
    void sendTaskDetailsRequest(RequestReporter callback){

        if(!Utils.isNetworkAvailable(getApplicationContext())) {
            Utils.showSimpleSnackbar(mCoordinatorLayout, getResources().getString(R.string.nointernet));
        }else{
            mLoading.setVisibility(View.VISIBLE);
            // Method 1 is a POST. Which action runs is decided entirely by the parameters supplied
            // by the callback, because the URL is the same for every call.
            CustomStringRequest request = new CustomStringRequest(1,
                    Utils.getTaskUrl(getApplicationContext()),
                    null,
                    new LoadingSuccessListener(this,callback),
                    new LoadingErrorListener(this,callback),
                    callback.getParams(getApplicationContext()));
            Utils.doNothing(logTag,"started");
            request.setTag(taskDetailsTag);
            // Initial timeout 0, one retry, backoff multiplier 1. The tag lets onStop cancel the
            // request.
            request.setRetryPolicy(new DefaultRetryPolicy(0,1,1));
            requestQueue.add(request);
        }
    }

    /**
     * Works like sendTaskDetailsRequest, but posts to the notification URL with its own listeners
     * and tag. It shows no loading indicator and gives no message when offline.
     */
    private void sendTaskStatusRequest(RequestReporter callback){

        if(Utils.isNetworkAvailable(getApplicationContext())) {
            CustomStringRequest request = new CustomStringRequest(1,
                    Utils.getNotificationUrl(getApplicationContext()),
                    null,
                    new LogSuccessListener(this,callback),
                    new ErrorForwardListener(this,callback),
                    callback.getParams(getApplicationContext()));
            Utils.doNothing(logTag,"started");
            request.setTag(taskStatusTag);
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            requestQueue.add(request);
        }
    }



    /**
     * Index 0 is the comments fragment, because setupViewPager adds it first.
     */
    void setComments(ArrayList<Comment> commentList){
        if(fragments.get(0) != null) {
            ((CommentsFragment)fragments.get(0)).setComments(commentList);
        }

    }

    /**
     * The snackbar stays until dismissed, and its retry action goes to ReloadClickListener.
     */
    final void showRetrySnackbar(){
        Utils.showSnackbar(mCoordinatorLayout,getResources().getString(R.string.something_went_wrong),new ReloadClickListener(this),getResources().getString(R.string.retry), Snackbar.LENGTH_INDEFINITE);
    }

    /**
     * Volley doesn't deliver responses for cancelled requests, so nothing from either kind of
     * request reaches the screen after it stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null) {
            requestQueue.cancelAll(taskDetailsTag);
            requestQueue.cancelAll(taskStatusTag);

        }
    }

    /**
     * The queue is fetched on every start, before any request can be sent.
     */
    @Override
    public void onStart() {
        super.onStart();
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                .getRequestQueue();
        // Until the details are loaded, each start loads again: the whole task when only an id
        // arrived, otherwise the task details. Notification lookups are sent in both cases.
        if(!isDetailsLoaded) {
            if (task == null) {

                fetchTaskFromServer();
            }
                else{
                loadTaskDetails();
            }
            handleNotificationTask();
        }
    }


    /**
     * Skipped while isLoadingTask is set. The callback receives the response for the task id read
     * from the intent.
     */
    private void fetchTaskFromServer(){
        if(!isLoadingTask){
            sendTaskDetailsRequest(new TaskLoadCallback(this));
        }

    }

    /**
     * Shows the comments loader and sends the details request, unless a load is already running.
     */
    final void loadTaskDetails(){
        if(!isLoadingTask){
            Utils.doNothing(logTag,"LOADING TASK");
            mLoadingComments.setVisibility(View.VISIBLE);
            sendTaskDetailsRequest(new CommentsLoadCallback(this));
        }
    }

    /**
     * At most one lookup is sent. Each notification type has its own load code, which goes to the
     * callback along with the id.
     */
    private void handleNotificationTask(){
        if(taskIdFromNotification != -1){
            requestTaskByType(taskIdFromNotification, 702);
        }else if(taskIdFromTypeTwo != -1){
            requestTaskByType(taskIdFromTypeTwo, 703);
        }else if(taskIdFromTypeThree != -1){
            requestTaskByType(taskIdFromTypeThree, 704);
        }
    }

    private void requestTaskByType(int taskId, int loadType){
        sendTaskStatusRequest(new SilentTaskRequest(this, taskId, loadType));
    }

    /**
     * Results without data are ignored, and so are results that are not RESULT_OK. Code 100 loads
     * a comment image and code 101 a header image, each in a background task with the loading
     * indicator shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
            switch (requestCode) {
                case 100:
                    if (resultCode == RESULT_OK) {
                        mLoading.setVisibility(View.VISIBLE);
                        new CommentImageLoadTask(this, data).execute();
                    }
                    break;
                case 200:
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        // For code 200, the picked file's content is kept as Base64 text in
                        // attachmentPath.
                        attachmentPath = Utils.readUriAsBase64(uri);
                        Utils.doNothing(logTag,attachmentPath);
                    }
                    break;
                case 101:
                    if (resultCode == RESULT_OK) {
                        mLoading.setVisibility(View.VISIBLE);
                        new HeaderImageLoadTask(this, data).execute();
                    }
                    break;

            }
        }
    }

    void setFadeScreenVisible(boolean visible){
        if(visible){
            mFadeScreen.setVisibility(View.VISIBLE);
        }else{
            mFadeScreen.setVisibility(View.GONE);
        }

    }

    /**
     * While the options sheet is open the page is dimmed and the toolbar actions are hidden, so
     * they can't be used under the sheet.
     */
    void toggleMenusAndFabs(boolean sheetOpen){
        setFadeScreenVisible(sheetOpen);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(!sheetOpen);
        }
    }

    /**
     * The priority sheet darkens the page behind it while it is open.
     */
    void changeBottomSheetColor(boolean sheetOpen){
        setFadeScreenVisible(sheetOpen);
    }

    /**
     * Any URL goes to whichever app handles ACTION_VIEW.
     */
    void openPageInBrowser(String url){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Asks for the opposite of the member's current subscription.
     */
    public void toggleMemberSubscription(Member member){
        setMemberSubscription(!member.isSubscribed(),member);
    }

    /**
     * membersLoading is set only by loadMembers, so a members sheet must have been opened before
     * this runs.
     */
    public void assignMember(Member member){
        Utils.doNothing("MEMBER",member.getName());
        membersLoading.setVisibility(View.VISIBLE);
        sendTaskDetailsRequest(new AssignMemberCallback(this,member));

    }

    /**
     * Like assignMember, this needs membersLoading from an open members sheet. The whole list goes
     * in one request.
     */
    public void addMembers(ArrayList<Member> members){
        membersLoading.setVisibility(View.VISIBLE);
        sendTaskDetailsRequest(new AddMembersCallback(this,members));
    }


    final void loadChecklists(){
        mLoadingChecklists.setVisibility(View.VISIBLE);
        sendTaskDetailsRequest(new ChecklistLoadCallback(this));
    }


    /**
     * Updates the header count first, then replaces the adapter's list and redraws every row
     * before hiding the checklist loader.
     */
    void setChecklistItems(ArrayList<RecyclerItem> checkLists){
        updateHideChecklistText(checkLists.size());
        checkListAdapter.setItems(checkLists);
        checkListAdapter.notifyDataSetChanged();
        mLoadingChecklists.setVisibility(View.GONE);
    }


    /**
     * Recounts the item rows under the checklist header at checkListPosition, keeps the empty
     * placeholder in step with the count, and stores the progress on the checklist.
     */
    public void updateChecklistCounts(int checkListPosition) {
        ArrayList<RecyclerItem> recyclerItems = checkListAdapter.getItems();

        // Counting starts at the row after the header. If the position equals the item count, the
        // loop below does not run at all.
        int checkListChildPosition = checkListPosition == checkListAdapter.getItemCount() ? checkListPosition : checkListPosition + 1;


        int total = 0;
        int done = 0;
        // Counts consecutive item rows and stops at the first row that isn't one. For example, a
        // header at 4 with items at 5 to 7, two of them checked, and another checklist at 8 gives
        // total 3, done 2 and progress 2/3.
        while (checkListChildPosition < checkListAdapter.getItemCount() && recyclerItems.get(checkListChildPosition).getData() instanceof CheckListItems) {
            if (((CheckListItems) recyclerItems.get(checkListChildPosition).getData()).isChecked()) {
                done = done + 1;
            }
            total = total + 1;
            checkListChildPosition++;
        }

        ((CheckList)recyclerItems.get(checkListPosition).getData()).setSortOrder(total);
        // With no items, an empty placeholder row of type 201 goes straight after the header.
        if(total == 0) {
            checkListAdapter.insertItem(new RecyclerItem(201, new EmptyResult()),checkListPosition + 1);
        }
        else if(total == 1) {
            // After a removal the index stays the same, because the next row shifts into it.
            int checkListIndex = checkListPosition + 1;
            while (checkListIndex < checkListAdapter.getItemCount() && !(recyclerItems.get(checkListIndex).getData() instanceof CheckList)) {
                if(recyclerItems.get(checkListIndex).getData() instanceof EmptyResult) {
                    checkListAdapter.removeItem(checkListIndex);
                    checkListAdapter.notifyItemRemoved(checkListIndex);
                } else {
                    checkListIndex++;
                }
            }
        }

        ((CheckList)recyclerItems.get(checkListPosition).getData()).setProgress(total == 0 ? 0 : (float) done / total);

    }

    public void setChecklistItemChecked(boolean checked, CheckListItems checkList, int position, CheckBox imgChecK){
        sendTaskDetailsRequest(new CheckListItemToggleCallback(this,checkList,checked,position,imgChecK));
    }

    public void showChecklistOptions(CheckList checkList){
        showChecklistSheet(checklistOptionsLayoutId, checklistOptionsSheet, checkList);
    }

    /**
     * Binds and styles the checklist options dialog, then shows its buttons according to the
     * user's role and the task's member.
     */
    public void setupChecklistOptionsSheet(View contentSheet,CheckList checkList){
        checklistCreateItemButton = contentSheet.findViewById(R.id.checklist_create_item);
        checklistDeleteButton = contentSheet.findViewById(R.id.checklist_delete);
        checklistApproveButton = contentSheet.findViewById(R.id.checklist_approve);
        createChecklistText = (TextView)contentSheet.findViewById(R.id.txt_create_checklist);
        deleteChecklistText = (TextView)contentSheet.findViewById(R.id.txt_delete_checklist);
        approveChecklistText = (TextView)contentSheet.findViewById(R.id.txt_approve_checklist);
        approveChecklistText.setTypeface(mediumTypeface);
        deleteChecklistText.setTypeface(mediumTypeface);
        createChecklistText.setTypeface(mediumTypeface);

        int account = SettingsManager.getUserRole(getApplicationContext());
        if(account == 1 || account == 3){
            checklistDeleteButton.setVisibility(View.VISIBLE);
            // Roles 1 and 3 get delete. Approve is hidden when the row after the checklist is the
            // empty placeholder, and otherwise shown only for a checklist that isn't done.
            if(checkListAdapter.getItems().get((checkListAdapter.indexOfCheckList(checkList) + 1)).getData() instanceof EmptyResult)
                checklistApproveButton.setVisibility(View.GONE);
            else if(!checkList.isDone())
                    checklistApproveButton.setVisibility(View.VISIBLE);
        }

        // Users with role 2 who are not the task's member can't add items.
        if (account == 2 && (task.getMemberId() != SettingsManager.getUserId(getApplicationContext())))
            checklistCreateItemButton.setVisibility(View.GONE);

    }



    /**
     * Must run after setupChecklistOptionsSheet, which binds these buttons from the same dialog.
     * Each listener gets the dialog and the checklist.
     */
    public void setupChecklistOptionsClicks(BottomSheetDialog dialog,CheckList checkList){
        checklistCreateItemButton.setOnClickListener(new AddChecklistItemListener(this,dialog,checkList));
        checklistDeleteButton.setOnClickListener(new DeleteChecklistListener(this,dialog,checkList));
        checklistApproveButton.setOnClickListener(new MarkChecklistCompleteListener(this,dialog,checkList));
    }

    void removeChecklist(CheckList checkList){
        sendTaskDetailsRequest(new DeleteChecklistCallback(this,checkList));
    }

    public void updateChecklistItem(String text, CheckList checkList, int id, int position){
        sendTaskDetailsRequest(new CreateChecklistItemCallback(this,id,position,text,checkList));
    }

    /**
     * Swipes to the left only, and drag directions are turned off.
     */
    private void attachSwipeHelper() {
        CheckListSwipeCallback touchHelper = new CheckListSwipeCallback(ViewTaskActivity.this, 0, ItemTouchHelper.LEFT);
        new ItemTouchHelper(touchHelper).attachToRecyclerView(checklistRecycler);
    }

    private void attachScrollListener() {
        checklistRecycler.addItemDecoration(new ItemAnimationDecoration(this));
    }

    void sendTaskText(String text){
        sendTaskDetailsRequest(new AddCheckListItemCallback(this,text));
    }

    /**
     * The parameter is a count. Zero clears the header text, hides the divider and shows the empty
     * view. For example, 3 fills the hide_checklist format with 3 and shows the divider.
     */
    public void updateHideChecklistText(int text){
        txtHideChecklist.setText(text == 0 ? "" : String.format(getString(R.string.hide_checklist), text));
        if(text == 0) {
            viewCheckListBottomDevider.setVisibility(View.GONE);
            emptyChecklistResults.setVisibility(View.VISIBLE);
        } else {
            viewCheckListBottomDevider.setVisibility(View.VISIBLE);
            emptyChecklistResults.setVisibility(View.GONE);
        }
    }

    /**
     * The row at this position must hold a CheckListItems, or the cast fails.
     */
    void deleteChecklistItem(int checklistPosition){
        CheckListItems checkListItems = (CheckListItems)checkListAdapter.getItems().get(checklistPosition).getData();
        sendTaskDetailsRequest(new DeleteCheckListItemCallback(this,checkListItems));
    }

    /**
     * Passing true hides the comment field, and passing false shows it.
     */
    public void setAddCommentVisible(boolean hidden){
        if(hidden)
            viewAddCommentField.setVisibility(View.GONE);
        else
            viewAddCommentField.setVisibility(View.VISIBLE);
    }

    /**
     * Users with role 2 who are not the task's member don't see the image.
     */
    public void hideImageForViewer(ImageView imageView){
        int account = SettingsManager.getUserRole(getApplicationContext());
        if(account == 2 && (task.getMemberId() != SettingsManager.getUserId(getApplicationContext()))){
            imageView.setVisibility(View.GONE);
        }
    }


    /**
     * The same role 2, non-member rule leaves the checkbox visible but disabled.
     */
    public void disableCheckBoxForViewer(CheckBox checkBox){
        int account = SettingsManager.getUserRole(getApplicationContext());
        if(account == 2 && (task.getMemberId() != SettingsManager.getUserId(getApplicationContext()))){
            checkBox.setEnabled(false);
        }
    }

    /**
     * The member's id goes under user_id_to_view for the profile screen.
     */
    public void openMemberProfile(Member member){
        Intent startIntent = new Intent(getApplicationContext(), ProfileUserActivtiy.class);
        startIntent.putExtra("user_id_to_view", member.getId());
        startActivity(startIntent);
    }


}
