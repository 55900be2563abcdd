package me.norbebex.android.papion.activities.projects.activityies;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.activityies.adapters.TaskRecyclerViewAdapter;
import me.norbebex.android.papion.activities.projects.activityies.adapters.TaskStatusRecyclerView;
import me.norbebex.android.papion.adapter.NavDrawerProjectActivityAdapter;
import me.norbebex.android.papion.background_services.NjoftimeClass;
import me.norbebex.android.papion.design.floatingbutton.FloatingActionButton;
import me.norbebex.android.papion.design.floatingbutton.FloatingActionsMenu;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.CustomLayoutManagerDragDrop;
import me.norbebex.android.papion.model.DrawerItem;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.TaskStatus;
import me.norbebex.android.papion.model.callback.LoadCallbacks;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewProjectActivity extends AppCompatActivity implements android.support.design.widget.NavigationView.OnNavigationItemSelectedListener,
        MenuItemCompat.OnActionExpandListener, SearchView.OnQueryTextListener {


    /**
     * Set on every task request so that onStop can cancel, by tag, any that are still queued.
     */
    private static String tasksRequestTag = "request_tag_tasks";
    /**
     * Tag for requests sent by loadNotifications; onStop cancels only by the task tag, so these
     * requests are left in the queue.
     */
    private static String notificationsRequestTag = "request_tag_notificatioms";
    //No internet
    @BindView(R.id.btn_no_internet_event)
    ImageView btnNoInternetEvent;

    //Layout no internet
    @BindView(R.id.layout_no_internet)
    View layoutNoInternet;

    @BindView(R.id.mCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.create_task)
    FloatingActionButton btnCreateTask;
    @BindView(R.id.create_project)
    FloatingActionButton btnCreateProject;

    /**
     * Set to this in onCreate and passed to the adapters built in setupViews and
     * setupTaskStatusList.
     */
    ViewProjectActivity activity;
    DisplayMetrics displayMetrics;
    /**
     * Horizontal list holding one column per task status; it is found by id in setupTaskStatusList
     * rather than bound by ButterKnife.
     */
    public RecyclerView taskStatusRecyclerView;
    public TaskStatusRecyclerView taskStatusAdapter;
    @BindView(R.id.drawerRecyclerView)
    RecyclerView mRecyclerView;
    //Loading tasks
    @BindView(R.id.loadingTasks)
    AVLoadingIndicatorView loadingTasks;
    @BindView(R.id.layout_firsttask)
    View layoutFirsttask;
    @BindView(R.id.txt_no_internet)
    TextView txtNo_internet;
    @BindView(R.id.txt_createfirsttask)
    TextView txt_createFirstTask;
    @BindView(R.id.project_menu_btn)
    FloatingActionsMenu btn_menu;
    @BindView(R.id.project_image_background)
    ImageView projectImageBackground;
    public Fragment fragment;
    /**
     * Parcelable project from the intent; it is null when that extra is absent, and in that case
     * project mode loads through loadProjectTasks instead.
     */
    public Project project;
    TaskRecyclerViewAdapter taskAdapter;
    /**
     * Written through setDragPosition and read back through getDragPosition; the activity itself
     * only stores it.
     */
    int dragPosition;
    /**
     * Stays -1 unless an id_task_type_extra of 1 or 2 supplies id_task_type_id_extra; onStart
     * sends this value with request 702.
     */
    int taskTypeId=-1;
    private SearchView searchView;
    private String projectName;
    private int projectId;
    private RequestQueue requestQueue;
    private Toolbar toolbar;
    private Menu menu;
    private DrawerLayout drawerLayout;
    private CustomLayoutManagerDragDrop dragDropLayoutManager;
    private View dragOriginView;
    private Typeface regularTypeface, boldTypeface;
    private int colorRes = R.color.color_1;
    private boolean dragActive = false;
    /**
     * The x of the previous onTaskMoved call, or -1 before the first one.
     */
    private int lastDragPosition = -1;
    /**
     * True while the search action view is expanded; the home button collapses the view before
     * going back.
     */
    private boolean searchActive = false;
    /**
     * Upper bound on a status column's width, in dp.
     */
    private float maxColumnWidthDp = 300;
    /**
     * 200 means project mode and 100 means my-tasks mode; any other value turns on neither mode.
     */
    private int viewType = 200;

    /**
     * Filled by parseTasksResponse; until the first response is parsed they are null, so
     * getTasksByStatus also returns null.
     */
    public ArrayList<Task> todoTasks, doneTasks, doingTasks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.setLanguage(this.getApplicationContext());
        setContentView(R.layout.activity_project_view);
        // Binding must come first: readIntentExtras may load the project image into a bound
        // ImageView, and setupViews sets typefaces on bound text views.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        activity = this;
        // readIntentExtras sets viewType, and setupViews reads it to lock the drawer in my-tasks
        // mode, so this call has to come first.
        readIntentExtras();
        setupTaskStatusList();
        setupViews();
        setupButtons();
    }

    private void setupButtons() {
        btnCreateTask.setOnClickListener(new CreateTaskClickListener(this));
        btnCreateProject.setOnClickListener(new CreateProjectClickListener2(this));
    }

    /**
     * Shows the no-internet layout and makes its retry button run refreshAction through
     * NoInternetRetryListener; this method never hides the layout again.
     */
    private void showNoInternet(final RefreshAction refreshAction) {

        layoutNoInternet.setVisibility(View.VISIBLE);
        btnNoInternetEvent.setOnClickListener(new NoInternetRetryListener(this, refreshAction));
    }

    private void setFirstTaskVisible(boolean visible) {

        if (visible) {
            layoutFirsttask.setVisibility(View.VISIBLE);
        } else {
            layoutFirsttask.setVisibility(View.GONE);
        }
    }

    /**
     * Offline, it shows the no-internet layout with a ProjectReloadAction wrapping the same
     * reporter, so a retry repeats this request. Online, it shows the loading indicator and queues
     * a POST whose parameters come from reporter.getParams.
     */
    void fetchTasks(final RequestReporter reporter) {
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            showNoInternet(new ProjectReloadAction(this, reporter));
        } else {
            loadingTasks.setVisibility(View.VISIBLE);

            // method 1 is a POST request
            CustomStringRequest taskRequest = new CustomStringRequest(1, Utils.getTaskUrl(getApplicationContext()), null, new ProjectTasksResponseListener(this, reporter), new ProjectErrorListener(this, reporter), reporter.getParams(getApplicationContext()));
            Utils.doNothing("viewproject", "started");
            taskRequest.setTag(tasksRequestTag);
            // Volley retry policy with a 0 ms initial timeout, at most 1 retry and a backoff
            // multiplier of 1.
            taskRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            // requestQueue is assigned in onStart and is null before that, so requests can only be
            // queued after the first onStart.
            requestQueue.add(taskRequest);
        }
    }

    /**
     * Hides the empty-board layout and reloads the tasks, passing the error text to
     * TaskCreateResponseCallback together with the request.
     */
    void showErrorMessage(String error) {
        setFirstTaskVisible(false);

        fetchTasks(new TaskCreateResponseCallback( this, error));

    }

    void addTask(Task task) {

        taskStatusAdapter.getStatuses().get(0).getAdapter().getTasks().add(task);
        taskStatusAdapter.notifyDataSetChanged();
        setFirstTaskVisible(false);
        Utils.doNothing("viewproject", "shtonefund");


    }

    private void setupViews() {
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
        txtNo_internet.setTypeface(boldTypeface);
        txt_createFirstTask.setTypeface(boldTypeface);
        // The drawer list is built with a single DrawerItem whose id is 8.
        ArrayList<DrawerItem> drawerItems = new ArrayList<>();
        DrawerItem item = new DrawerItem();
        item.setItemId(8);
        drawerItems.add(item);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal layout for the drawer list; its rows go back to the pool when it detaches.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setRecycleChildrenOnDetach(true);

        mRecyclerView.setLayoutManager(layoutManager) ;
        NavDrawerProjectActivityAdapter adapter = new NavDrawerProjectActivityAdapter(drawerItems, activity);
        mRecyclerView.setAdapter(adapter);
        // drawerLayout is looked up here rather than bound, and onOptionsItemSelected and
        // onBackPressed both use it, so this must run in onCreate before any menu or back event.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_project_activity);
        drawerLayout.addDrawerListener(new ViewProjectDrawerListener(this));
        // In my-tasks mode the drawer is locked closed, so it cannot be swiped open.
        if (isMyTasksMode()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    private void readIntentExtras() {
        // The toolbar becomes the action bar first because the titles set at the end of this
        // method go through getSupportActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            project = extras.getParcelable("project_parcable");
            projectName = extras.getString("extra_project_name");
            projectId = extras.getInt("extra_project_id");
            // Bundle.getInt returns 0 for a missing key, so a view type that is absent, zero or
            // negative falls back to 200, which is project mode.
            if (extras.getInt("view_type_of_dashboard") > 0) {
                viewType = extras.getInt("view_type_of_dashboard");
            } else {
                viewType = 200;
            }
            // When a task-type mode is present, a notification id is chosen and cancelled: mode 1
            // uses the task type id, mode 2 adds 10000000 to it (42 gives 10000042), and any other
            // mode uses projectId.
            String myTasksMode = extras.getString("id_task_type_extra");
            if(myTasksMode!=null){
                int notificationId = projectId;
            if ( myTasksMode.equals("1"))
            {
                 taskTypeId = extras.getInt("id_task_type_id_extra");
                notificationId = taskTypeId;
            }else if(myTasksMode.equals("2")){
                 taskTypeId = extras.getInt("id_task_type_id_extra");
                notificationId = taskTypeId+10000000;
            }
                NjoftimeClass.cancelNotification(getApplicationContext(),notificationId);

            }
        }
        // draw the system bar backgrounds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Project mode with a parcelable project shows its title and image, project mode without
        // one shows extra_project_name, my-tasks mode shows the my_tasks string, and any other
        // view type leaves the title unchanged.
        if (project != null && isProjectMode()) {
            getSupportActionBar().setTitle(project.getTitle());
            loadProjectImage();

        } else if (isProjectMode()) {
            getSupportActionBar().setTitle(projectName);
        } else if (isMyTasksMode()) {
            getSupportActionBar().setTitle(getString(R.string.my_tasks));
        }
    }

    private boolean isMyTasksMode() {
        return viewType == 100;
    }

    /**
     * taskTypeId is -1 here when no task-type mode came with the intent.
     */
    private void requestTaskTypeAction() {
        requestAction(taskTypeId,702);
    }

    private void requestAction(int taskTypeId, final int what) {
        // TasksCallback carries the id and the action code; it supplies the POST parameters and
        // receives the reply.
        loadNotifications(new TasksCallback(this, taskTypeId, what));

    }
    /**
     * Unlike fetchTasks, it does nothing at all when offline: no request is sent, and neither a
     * layout nor an indicator is shown.
     */
    private void loadNotifications(final RequestReporter reporter) {
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            CustomStringRequest tasksRequest = new CustomStringRequest(1, Utils.getNotificationUrl(getApplicationContext()), null, new ProjectRefreshResponseListener(this, reporter), new ViewProjectErrorListener(this, reporter), reporter.getParams(getApplicationContext()));
            Utils.doNothing("viewproject", "started");
            tasksRequest.setTag(notificationsRequestTag);
            tasksRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            requestQueue.add(tasksRequest);
        }
    }

    private boolean isProjectMode() {
        return viewType == 200;
    }

    /**
     * An empty image URL builds one from the image name in the company's folder. If that name is
     * empty, the result equals the bare folder and no image is loaded.
     */
    final void loadProjectImage() {
        String imageUrl = "";
        String folder = String.format("http://www.app-host.example/storage/data/images/%s/", SettingsManager.getCompanyId(getApplicationContext()));
        // For example, an empty image URL with the image name cover.png gives the company folder
        // followed by cover.png, while a non-empty image URL is used unchanged.
        if ((project.getImageUrl()).equals("")) {
            imageUrl = folder + project.getImage();
        } else {
            imageUrl = (project.getImageUrl());
        }
        if (!imageUrl.equals(folder)) {
            // Picasso loads the image asynchronously, and ProjectImageBackgroundCallback is told
            // whether the load succeeded or failed.
            Picasso.with(getApplicationContext()).load(imageUrl).into(projectImageBackground, new ProjectImageBackgroundCallback(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_project_actiovity, menu);
        // Kept so that updateMenuVisibility and the search expand handler can change item
        // visibility later; it stays null until this method runs.
        this.menu = menu;
        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // Get the search manager from our context
        SearchManager systemService = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // And the search info
        searchView.setSearchableInfo(systemService.getSearchableInfo(getComponentName()));
        // We're listening
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getResources().getString(R.string.search_hint_project));
        if (searchItem != null) {
            MenuItemCompat.setOnActionExpandListener(searchItem, this);
            MenuItemCompat.setActionView(searchItem, searchView);
        }

        // In project mode, this shows the about item and the drawer item.
        updateMenuVisibility();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // When our menu item is selected we pop open the Drawer
        int id = item.getItemId();
        // The drawer item toggles the end drawer and returns false, while the home branch returns
        // true.
        if (id == R.id.action_activity) {
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END);
            } else {
                drawerLayout.openDrawer(GravityCompat.END);
            }

            return false;
        } else if (id == android.R.id.home) {
            if (searchActive) {
                searchView.onActionViewCollapsed();
            }
            onBackPressed();
            return true;
        } else if (id == R.id.action_about) {
            openAboutProject();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This only ever shows the items; hiding them happens in onMenuItemActionExpand. It does
     * nothing while the menu has not been stored yet.
     */
    private void updateMenuVisibility() {
        if (isProjectMode() && menu != null) {
            menu.findItem(R.id.action_about).setVisible(true);
            menu.findItem(R.id.action_activity).setVisible(true);
        }

    }

    /**
     * Passes the project under the same extra key this screen reads, and slides the new screen up
     * while this one stays in place.
     */
    private void openAboutProject() {
        Intent intent = new Intent(getApplicationContext(), AboutProjectActivity.class);
        intent.putExtra("project_parcable", project);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    public ArrayList<Task> getTasksByStatus(int todoType) {
        if (todoType == 1) {

            return todoTasks;
        } else if (todoType == 2) {
            return doingTasks;
        }
        return doneTasks;
    }

    /**
     * Every drawer item only closes the drawer; the selected item itself is never inspected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        drawerLayout.closeDrawer(GravityCompat.END);
        return true;
    }

    /**
     * The task adapter, drag position and drag origin view are drag state shared through these
     * accessors; the activity only stores them.
     */
    public TaskRecyclerViewAdapter getTaskAdapter() {
        return taskAdapter;
    }

    public int getDragPosition() {
        return dragPosition;
    }

    public void setTaskAdapter(TaskRecyclerViewAdapter adapter) {
        this.taskAdapter = adapter;
    }

    public void setDragPosition(int position) {
        this.dragPosition = position;
    }

    public View getDragOriginView() {
        return dragOriginView;
    }

    public void setOriginViewDragDrop(View view) {
        this.dragOriginView = view;

    }

    /**
     * On the first move it only records x. After that, the scroll direction is -1 when x grows and
     * 1 otherwise; nothing changes while the layout manager is smooth scrolling.
     */
    public void onTaskMoved(int x, int y) {

        // While the layout manager is smooth scrolling, the move is ignored entirely, including
        // the update of lastDragPosition.
        if (!dragDropLayoutManager.isSmoothScrolling()) {
            if (lastDragPosition == -1) {
                lastDragPosition = x;
                dragDropLayoutManager.setDragPosition(0);
            } else {
                if (lastDragPosition < x) {
                    dragDropLayoutManager.setDragPosition(-1);
                } else {
                    dragDropLayoutManager.setDragPosition(1);
                }
                lastDragPosition = x;
            }
            // x is passed to the status list as the target adapter position.
            taskStatusRecyclerView.smoothScrollToPosition(x);
        }
    }


    public void onDragCleared() {

    }

    @Override
    public void onBackPressed() {
        // If the end drawer is open, back only closes it; the next back press leaves the screen
        // with the right-slide transition.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    private void loadProjectTasks() {
        // Chosen in onStart when project mode has no parcelable project.
        fetchTasks(new ViewProjectLoadCallback(this));
    }

    public final void refreshProjectTasks() {
        // Chosen in onStart in every other case, including my-tasks mode.
        fetchTasks(new ProjectLoadCallback(this));
    }

    /**
     * Builds one Task per array element with the given layout type; an empty array gives an empty
     * list.
     */
    public ArrayList<Task> parseTasks(JSONArray projects, int type) throws JSONException {
        ArrayList<Task> result = new ArrayList<>();
        for (int i = 0; i < projects.length(); i++) {
            // getJSONObject throws JSONException when an element is not an object, which ends the
            // loop and passes the exception on to the caller.
            Task task = new Task(type, projects.getJSONObject(i));
            result.add(task);
        }
        return result;
    }

    final Map<String, String> getTaskRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Project mode sends action 300 with the project's id, which needs a non-null project; any
        // other mode sends 328 with project 0. The session fields come from SettingsManager.
        params.put("twhat", isProjectMode() ? String.valueOf(300) : String.valueOf(328));
        params.put("tproject", String.valueOf(isProjectMode() ? project.getProjectId() : 0));
        params.put("token_", SettingsManager.getToken(getApplicationContext()));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(getApplicationContext())));
        Utils.doNothing("viewproject", params.toString());
        return params;
    }

    final Map<String, String> getProjectParams() {
        Map<String, String> params = new HashMap<>();
        // Action 322 uses projectId from the intent extras, so it needs no parcelable project.
        params.put("twhat", String.valueOf(322));
        params.put("token_", SettingsManager.getToken(getApplicationContext()));
        params.put("tproject", String.valueOf(projectId));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(getApplicationContext())));
        Utils.doNothing("viewproject", params.toString());
        return params;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling by tag stops Volley from delivering responses to task requests once the
        // screen has stopped; notification requests keep running.
        if (requestQueue != null)
            requestQueue.cancelAll(tasksRequestTag);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The queue is fetched before any of the requests below are added to it.
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // Create project is hidden in my-tasks mode or for a secondary role, create task is hidden
        // only in my-tasks mode, and the menu button is hidden when both are. For example, a
        // secondary role in project mode keeps only create task.
        if (isMyTasksMode() || SettingsManager.isSecondaryRole(getApplicationContext())) {
            btnCreateProject.setVisibility(View.GONE);
        }
        if (isMyTasksMode()) {
            btnCreateTask.setVisibility(View.GONE);
        }
        if (btnCreateProject.getVisibility() == View.GONE && btnCreateTask.getVisibility() == View.GONE)
            btn_menu.setVisibility(View.GONE);
        // Tasks are requested on every start, so coming back to the screen reloads them.
        if (project == null && isProjectMode()) {
            loadProjectTasks();
        } else {
            refreshProjectTasks();
        }
        // Request 702 for the task type is also sent on every start.
        requestTaskTypeAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the columns from the adapter's current data; nothing is fetched here.
        if (taskStatusAdapter != null) {
            taskStatusAdapter.notifyDataSetChanged();
        }

    }

    final void showLoadError() {
        loadingTasks.setVisibility(View.INVISIBLE);
        // The snackbar's retry action is a ProjectRefreshClickListener.
        Utils.showSnackbarWithAction(mCoordinatorLayout, getString(R.string.error_get_project_details), new ProjectRefreshClickListener(this), getString(R.string.retry));
    }

    private void setupTaskStatusList() {
        taskStatusRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerTasksStatus);
        // onTaskMoved sets this layout manager's drag position and checks whether it is smooth
        // scrolling.
        dragDropLayoutManager = new CustomLayoutManagerDragDrop(getApplicationContext());
        dragDropLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dragDropLayoutManager.setRecycleChildrenOnDetach(true);
        taskStatusRecyclerView.setLayoutManager(dragDropLayoutManager);
        // Views of type 1 are never kept in the recycled pool, so each one is created anew.
        taskStatusRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        // Three empty columns with statuses 1, 2 and 3 give the board its shape before the first
        // response arrives.
        ArrayList<TaskStatus> rows = new ArrayList<>();
        rows.add(new TaskStatus(1, new ArrayList<Task>()));
        rows.add(new TaskStatus(2, new ArrayList<Task>()));
        rows.add(new TaskStatus(3, new ArrayList<Task>()));
        displayMetrics = this.getResources().getDisplayMetrics();
        // Example: at 1080 px and density 3, dpWidth is 360 and columnWidth is 288 dp, which is
        // not above 300, so columns get 1080 × 0.8 = 864 px.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        double columnWidth = dpWidth * 0.8;

        // Example: at 2048 px and density 2, 80% of the width is 819.2 dp, which is above the cap,
        // so columns get 300 × 2 = 600 px.
        double columnWidthPx = columnWidth > maxColumnWidthDp ? maxColumnWidthDp * displayMetrics.density : displayMetrics.widthPixels * 0.8;
        taskStatusAdapter = new TaskStatusRecyclerView(rows, getApplicationContext(), activity, columnWidthPx);

        taskStatusRecyclerView.setAdapter(taskStatusAdapter);
    }

    void parseTasksResponse(JSONObject response) throws JSONException {

        doneTasks = parseTasks(response.getJSONArray("done"), 1);
        todoTasks = parseTasks(response.getJSONArray("todo"), 1);
        doingTasks = parseTasks(response.getJSONArray("doing"), 2);
        ArrayList<TaskStatus> rows = new ArrayList<>();
        rows.add(new TaskStatus(1, todoTasks));
        rows.add(new TaskStatus(2, doingTasks));
        rows.add(new TaskStatus(3, doneTasks));
        taskStatusAdapter.setStatuses(rows);
        taskStatusAdapter.notifyDataSetChanged();
        // The empty-board layout shows only when all three lists are empty (0 + 0 + 0); a single
        // task anywhere hides it.
        int taskCount = doingTasks.size() + doneTasks.size() + todoTasks.size();
        setFirstTaskVisible(taskCount == 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // For request 200 with RESULT_OK, removes the task at task_position from the column at
        // task_parent_position; a missing extra reads as -1 and skips the removal. Other request
        // codes are ignored.
        switch (requestCode){
            case 200:
                if(resultCode==RESULT_OK){
                    int taskPosition = data.getIntExtra("task_position",-1);
                    int taskParentPosition = data.getIntExtra("task_parent_position",-1);
                    if(taskPosition!=-1&&taskParentPosition!=-1){
                        taskStatusAdapter.getStatuses().get(taskParentPosition).getAdapter().getTasks().remove(taskPosition);
                        taskStatusAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    public void dispatchTaskAction(int id,Task task,LoadCallbacks action){
        // Reloads the tasks with a TaskFetchCallback that carries the action id, the task and the
        // LoadCallbacks.
        fetchTasks(new TaskFetchCallback(this,action,task,id));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Utils.doNothing("viewproject", query);
        // Submitting does not filter anything; returning false lets the SearchView run its default
        // submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters from the backup saved on expand, not from the columns shown now, so deleting
        // letters widens the result; an empty query restores the backup.
        if (!newText.equals("")) {
            Utils.doNothing("viewproject", newText);
            taskStatusAdapter.syncTasks(taskStatusAdapter.filterStatuses(taskStatusAdapter.getBackup(), newText));
        } else {
            taskStatusAdapter.restoreFromBackup();
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        boolean success = false;
        // Expansion is allowed only once the adapter has statuses; returning false keeps the
        // search view collapsed. On success it saves a backup and hides the drawer and about
        // items.
        if (taskStatusAdapter != null && taskStatusAdapter.getStatuses() != null) {
            success = true;
            taskStatusAdapter.saveBackup();
            searchActive = true;
            menu.findItem(R.id.action_activity).setVisible(false);
            menu.findItem(R.id.action_about).setVisible(false);
        }

        return success;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {

        boolean success = false;

        // Collapsing is refused, by returning false, when no backup exists; otherwise the backup
        // is restored, search ends and project mode shows the items again.
        if (taskStatusAdapter.getBackup() != null) {
            taskStatusAdapter.restoreFromBackup();
            success = true;
            searchActive = false;
            updateMenuVisibility();
        }

        return success;
    }

}
