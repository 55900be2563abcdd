/*
 * Screen with a tabbed pager that fetches comments, notifications and assigned tasks as JSON
 * through Volley POST requests and turns them into dated rows in NotificationHistoryFragment
 * pages. onStart gets the shared request queue and starts a full load through
 * NotificationLoadListener. loadHistory sends a request keyed on one row through
 * NotificationRefreshListener, whose response comes back into populateComments,
 * populateNotifications or populateTasks to append rows. Both paths go through
 * requestNotifications, which takes the body from the listener's getParams (built by buildParams
 * or buildItemParams) and tags the request so onStop can cancel it. Tab icons and the toolbar
 * subtitle follow the selected tab.
 */
package me.norbebex.android.papion.activities.notification;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.notification.fragments.NotificationHistoryFragment;
import me.norbebex.android.papion.background_services.NjoftimeClass;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.ItemInfo;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.LoadCallbacks;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestInterceptor;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.persistenc.DatabaseHelper;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * Pages by index: the populate methods and NotificationLoadListener use 0 for comments, 1 for
     * notifications and 2 for tasks, each cast to NotificationHistoryFragment.
     */
    ArrayList<Fragment> fragments;
    /**
     * Default icon for each tab position. Both tab listeners reset icons from here, which also
     * replaces an ic_comment_more or ic_bell_more icon set by NotificationLoadListener.
     */
    private int[] tabIcons = {
            R.mipmap.ic_comments,
            R.mipmap.ic_bell,
            R.mipmap.ic_flag
    };
    /**
     * Toolbar subtitle for each tab position, read by setupTabs and onTabSelected.
     */
    int[] tabTitles = {
            R.string.commentshistory,
            R.string.notification_history,
            R.string.assignedhistory
    };
    private Toolbar toolbar;
    /**
     * Assigned in onStart, so requestNotifications and requestTasks need onStart to have run
     * first. onStop checks it for null because it may still be unset.
     */
    private RequestQueue requestQueue;
    private NotificationPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the language is applied before the layout is inflated.
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_notification);
        // Fills the @BindView fields through NotificationActivity_ViewBinding, which looks up
        // views by id, so it has to follow setContentView.
        ButterKnife.bind(this);
        this.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        // Creates the tabs and fragments here, so they exist before the load started in onStart
        // tries to fill them.
        setupTabs();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched on every start; loadNotifications below sends through it, so the assignment has
        // to come first.
        requestQueue = CustomVolleyRequestQueue.getInstance(
                getApplicationContext())
                .getRequestQueue();
        NjoftimeClass.cancelNotification(getApplicationContext(), 10000000);

        // Full reload on each start, so returning to the screen rebuilds the comments and
        // notifications lists.
        loadNotifications();
    }

    /**
     * Full load: NotificationLoadListener sends buildParams (request code 701) and replaces the
     * rows of pages 0 and 1 from the response.
     */
    public void loadNotifications() {
        requestNotifications(new NotificationLoadListener(
                this));
    }

    /**
     * Load keyed on one row. buildItemParams picks the request code from item's type and sends its
     * id as nlast_id. The populate method for that type then appends the response's rows.
     */
    public void loadHistory(final RecyclerItem item) {
        requestNotifications(new NotificationRefreshListener(
                this, item));
    }

    /**
     * Appends comments from the 'comments' array to page 0, in array order. The cast matches
     * because NotificationRefreshListener calls this only for type 400 items. The first row gets a
     * type 503 header with its 'ccd' day formatted as dd MMM yyyy. A later row gets a type 502
     * header only when the stored ISO date compares greater, as a String, than the row's
     * formatDateWithToday text. A missing key throws before appendItems, so no rows are shown, but
     * deletes already made for earlier rows remain.
     */
    final void populateComments(JSONObject response, final RecyclerItem item) throws Exception {
        JSONArray comments = response.getJSONArray("comments");
        boolean isFirst = true;
        ArrayList<RecyclerItem> myItems = new ArrayList<>();
        int unclearedComments = 0;
        String previousDate = ((Comment) item.getData()).getDate();
        for (int i = 0; i < comments.length(); i++) {
            JSONObject object = comments.getJSONObject(i);

            // Test date
            String date = Utils.formatDateWithToday(
                    getApplicationContext(), object.getString("ccd"));

            if (isFirst) {
                String afterDate = Utils.toIsoDate(object.getString("ccd"));
                myItems.add(new RecyclerItem(503, null)
                        .setTitle(Utils.formatDateOrToday(
                                getApplicationContext(), object.getString("ccd"), "dd MMM yyyy")));
                previousDate = afterDate;
                isFirst = false;

            } else if (previousDate.compareTo(date) > 0) {
                String afterDate = Utils.toIsoDate(object.getString("ccd"));
                myItems.add(new RecyclerItem(502, null)
                        .setTitle(Utils.formatDateOrToday(
                                getApplicationContext(), object.getString("ccd"), "dd MMM yyyy")));
                previousDate = afterDate;
            }

            // Add normal recycler item
            Comment comment = new Comment();
            comment.setContent(object.getString("comment"));
            User user = new User();
            user.setName(object.getString("uname"));
            user.setImage(object.getString("image"));
            comment.setMember(user);
            Task task = new Task();
            task.setName(object.getString("tname"));
            task.setTaskId(object.getInt("task_id"));
            comment.setTask(task);
            comment.setCommentId(object.getInt("comment_id"));
            comment.setDate(object.getString("created_at"));
            // depth holds notification_id. When this comment is later the item of loadHistory,
            // buildItemParams sends that value as nlast_id.
            comment.setDepth(object.getInt("notification_id"));
            // A status of 1 counts as seen and is stored in the expanded flag. Seen comments are
            // then deleted locally by comment_id.
            comment.setExpanded(object.getInt("status") == 1);
            unclearedComments += comment.isExpanded() ? 0 : 1;
            myItems.add(new RecyclerItem(400, comment));
            // Drop already seen ones from the local database
            if (comment.isExpanded()) DatabaseHelper.deleteComment(
                    Utils.getDatabase(getApplicationContext()),
                    "" + comment.getCommentId());
        }

        /** Show it */
        ((NotificationHistoryFragment) fragments.get(0)).appendItems(myItems);
    }

    /**
     * Same walk as populateComments, but over the 'notifications' array, with headers taken from
     * the 'date' field, for page 1. It is reached only for type 401 items, so the ItemInfo cast
     * matches.
     */
    final void populateNotifications(JSONObject response, final RecyclerItem item) throws Exception {

        JSONArray notifications = response.getJSONArray("notifications");
        boolean isFirst = true;
        ArrayList<RecyclerItem> myItems = new ArrayList<>();
        String previousDate = ((ItemInfo) item.getData()).getPriority();
        for (int i = 0; i < notifications.length(); i++) {
            JSONObject object = notifications.getJSONObject(i);

            // Test date
            String date = Utils.formatDateWithToday(
                    getApplicationContext(),
                    object.getString("date"));

            if (isFirst) {
                myItems.add(new RecyclerItem(503, null)
                        .setTitle(Utils.formatDateOrToday(
                                getApplicationContext(), object.getString("date"), "dd MMM yyyy")));
                previousDate = Utils.toIsoDate(object.getString("date"));
                isFirst = false;

            } else if (previousDate.compareTo(date) > 0) {
                myItems.add(new RecyclerItem(502, null)
                        .setTitle(Utils.formatDateOrToday(
                                getApplicationContext(), object.getString("date"), "dd MMM yyyy")));
                previousDate = Utils.toIsoDate(object.getString("date"));
            }

            // Add normal recycler item
            ItemInfo info = new ItemInfo();
            info.setComment(object.getString("content"));
            info.setDescription(object.getString("image"));
            // itemId holds notification_id. It is the key for the local delete below and the value
            // buildItemParams sends as nlast_id.
            info.setItemId(object.getInt("notification_id"));
            // A null task_id or project_id becomes -1 and a null project_name becomes an empty
            // string, so such rows still parse. Every other key must be present, or the whole page
            // is dropped.
            info.setOwnerId(!object.isNull("task_id") ? object.getInt("task_id") : -1);
            info.setStatusId(!object.isNull("project_id") ? object.getInt("project_id") : -1);
            info.setDueDate(!object.isNull("project_name") ? object.getString("project_name") : "");
            // priority holds created_at, and done holds status == 1.
            info.setPriority(object.getString("created_at"));
            info.setDone(object.getInt("status") == 1);
            myItems.add(new RecyclerItem(401, info));
            // Drop already seen ones from the local database
            if (info.isDone()) DatabaseHelper.deleteNotification(
                    Utils.getDatabase(getApplicationContext()),
                    "" + info.getItemId());
        }

        ((NotificationHistoryFragment) fragments.get(1)).appendItems(myItems);
    }

    /**
     * Same walk over the 'taskasign' array into page 2, for type 402 items, with a Task as item
     * data.
     */
    final void populateTasks(JSONObject response, final RecyclerItem item) throws Exception {

        JSONArray tasks = response.getJSONArray("taskasign");
        String previousDate = ((Task) item.getData()).getNotes();
        boolean isFirst = true;
        ArrayList<RecyclerItem> myItems = new ArrayList<>();
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject object = tasks.getJSONObject(i);

            // Test date
            String date = Utils.formatDateWithToday(
                    getApplicationContext(),
                    object.getString("date"));
            if (isFirst) {
                myItems.add(new RecyclerItem(503, null)
                        .setTitle(Utils.formatDateOrToday(
                                getApplicationContext(), object.getString("date"), "dd MMM yyyy")));
                previousDate = Utils.toIsoDate(object.getString("date"));
                isFirst = false;

            } else if (previousDate.compareTo(date) > 0) {
                myItems.add(new RecyclerItem(502, null)
                        .setTitle(Utils.formatDateOrToday(
                                getApplicationContext(), object.getString("date"), "dd MMM yyyy")));
                previousDate = Utils.toIsoDate(object.getString("date"));
            }

            // Add normal recycler item
            Task task = new Task();
            task.setName(object.getString("tname"));
            task.setTaskId(object.getInt("task_id"));
            // position holds member_id. deleteAssign below is keyed by that value, while
            // buildItemParams sends task_id.
            task.setPosition(object.getInt("member_id"));
            task.setProject(new Project().setTitle(object.getString("pr_name")));
            // Android's JSONObject.getString turns a numeric status into text, so both 1 and "1"
            // mark the task as subscribed and trigger the delete.
            task.setSubscribed(object.getString("status").equals("1"));
            myItems.add(new RecyclerItem(402, task));
            // Drop already seen ones from the local database
            if (task.getSubscribed()) DatabaseHelper.deleteAssign(
                    Utils.getDatabase(getApplicationContext()),
                    "" + task.getPosition());
        }

        /** Show it */
        ((NotificationHistoryFragment) fragments.get(2)).appendItems(myItems);
    }

    /**
     * Body of a full load: request code 701 plus token, user id and company id from
     * SettingsManager, in a new map on each call.
     */
    Map<String, String> buildParams(Context context) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("nwhat", String.valueOf(701));
        parameters.put("token_", SettingsManager.getToken(context));
        parameters.put("nsender", String.valueOf(SettingsManager.getUserId(context)));
        parameters.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("PushNotif", parameters.toString());
        return parameters;
    }

    /**
     * Body of a per-row load. Type 400 sends 705 with the comment's depth, 401 sends 706 with the
     * ItemInfo's itemId, and 402 sends 707 with the task id. Any other type adds no nwhat and
     * sends nlast_id as -1. Example: a type 400 item whose depth is 42 gives nwhat=705 and
     * nlast_id=42.
     */
    Map<String, String> buildItemParams(Context context, final RecyclerItem item) {
        Map<String, String> parameters = new HashMap<>();
        int first = -1;
        switch (item.getType()) {
            case 400:
                parameters.put("nwhat", String.valueOf(705));
                first = ((Comment) item.getData()).getDepth();
                break;

            case 401:
                parameters.put("nwhat", String.valueOf(706));
                first = ((ItemInfo) item.getData()).getItemId();
                break;

            case 402:
                parameters.put("nwhat", String.valueOf(707));
                first = ((Task) item.getData()).getTaskId();
                break;
        }
        parameters.put("token_", SettingsManager.getToken(context));
        parameters.put("nlast_id", String.valueOf(first));
        parameters.put("nsender", String.valueOf(SettingsManager.getUserId(context)));
        parameters.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("PushNotif", parameters.toString());
        return parameters;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (requestQueue != null) {
            // Cancels every request carrying the tag set in requestNotifications and requestTasks,
            // so Volley delivers none of their responses after the screen stops.
            requestQueue.cancelAll("request_tag_notifications_activity");
        }
    }

    /**
     * Package-private so NotificationActivity_ViewBinding can assign these views during
     * ButterKnife.bind.
     */
    @BindView(R.id.btn_no_internet_event)
    ImageView btnNoInternetEvent;
    @BindView(R.id.layout_no_internet)
    View layoutNoInternet;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loadingArchive;
    @BindView(R.id.txt_no_internet)
    TextView txtNo_internet;
    @BindView(R.id.main_content)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * Needs the content view, because it looks up the toolbar, the container and the tabs. At the
     * end tab 0 is colorPrimary with its subtitle and the other tabs are gray, which matches the
     * pager's starting page.
     */
    private void setupTabs() {
        // Set toolbar as action bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Add back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fragments = new ArrayList<>();
        fragments.add(NotificationHistoryFragment.newInstance());
        fragments.add(NotificationHistoryFragment.newInstance());

        pagerAdapter = new NotificationPagerAdapter(this, getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one alive, so the other
        // pages' fragments stay in place while one tab is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(this);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setIcon(tabIcons[i]);
            // Lollipop and later tint the drawable, while older versions get the same gray through
            // an SRC_ATOP color filter.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                tabLayout.getTabAt(i).getIcon().setTint(
                        getResources().getColor(R.color.text_gray_700));
            } else {
                tabLayout.getTabAt(i).getIcon().setColorFilter(
                        getResources().getColor(R.color.text_gray_700),
                        PorterDuff.Mode.SRC_ATOP);
            }
        }
        // Tab 0 is then recolored to colorPrimary, since the pager starts on it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.getTabAt(0).getIcon().setTint(
                    getResources().getColor(R.color.colorPrimary));
        } else {
            tabLayout.getTabAt(0).getIcon().setColorFilter(
                    getResources().getColor(R.color.colorPrimary),
                    PorterDuff.Mode.SRC_ATOP);
        }

        // Set title in this tab by default
        toolbar.setSubtitle(tabTitles[0]);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so this code puts nothing in the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings id is consumed and does nothing.
            return true;
        }

        // The Up arrow acts as back, so leaving this way also gets the right-side transition from
        // onBackPressed. Handling then still falls through to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Comes after super.onBackPressed so the override applies to that exit. It mirrors the
        // left-side animation set in onCreate.
        this.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Reloads the icon from tabIcons, which drops any "more" icon NotificationLoadListener set on
     * this tab. It then colors the icon colorPrimary, moves the pager and updates the subtitle.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Change icons and title based on tab selected
        tab.setIcon(tabIcons[tab.getPosition()]);
        // Android lets a color filter override a tint, so clearing a filter left by setupTabs or
        // NotificationLoadListener lets setTint take effect.
        tab.getIcon().clearColorFilter();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            tab.getIcon().setTint(
                    getResources().getColor(R.color.colorPrimary));
        } else {
            tab.getIcon().setColorFilter(
                    getResources().getColor(R.color.colorPrimary),
                    PorterDuff.Mode.SRC_ATOP);
        }
        viewPager.setCurrentItem(tab.getPosition());

        // Set title in this tab
        toolbar.setSubtitle(tabTitles[tab.getPosition()]);
    }

    /**
     * Same reset as onTabSelected, but back to gray and with no pager or subtitle change.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        //chnage icons based on tab selected
        tab.setIcon(tabIcons[tab.getPosition()]);
        tab.getIcon().clearColorFilter();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            tab.getIcon().setTint(
                    getResources().getColor(R.color.text_gray_700));
        } else {
            tab.getIcon().setColorFilter(
                    getResources().getColor(R.color.text_gray_700),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Sends one POST to the notification URL. The body comes from requestInterceptor.getParams,
     * and callbacks go through ArchiveSuccessListener and ArchiveErrorListener. With no network it
     * only shows the no-internet view, whose button retries with the same interceptor, and it
     * returns before touching the queue. Otherwise the loading indicator is made visible before
     * sending.
     */
    void requestNotifications(final RequestInterceptor requestInterceptor) {
        if (!Utils.isNetworkAvailable(
                getApplicationContext())) {
            showNoInternet(new NoInternetRetryListener(this, requestInterceptor));
            return;
        }

        // Start loading
        loadingArchive.setVisibility(View.VISIBLE);
        CustomStringRequest stringRequest = new CustomStringRequest(
                com.android.volley.Request.Method.POST,
                Utils.getNotificationUrl(getApplicationContext()),
                null, new ArchiveSuccessListener(this, requestInterceptor),
                new ArchiveErrorListener(this, requestInterceptor),
                requestInterceptor.getParams(getApplicationContext()));

        Utils.doNothing("PushNotif", "started");
        // requestTasks uses the same tag, so onStop cancels both kinds of request together.
        stringRequest.setTag("request_tag_notifications_activity");
        // Initial timeout of 0 ms, at most one retry, and a backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, 1, 1.0F));
        requestQueue.add(stringRequest);
    }

    /**
     * Makes the offline layout visible and points its button at the given action through
     * NoInternetRetryListener2. Each call replaces the previous click listener.
     */
    void showNoInternet(RefreshAction requestInterceptor) {
        layoutNoInternet.setVisibility(View.VISIBLE);

        btnNoInternetEvent.setOnClickListener(new NoInternetRetryListener2(this, requestInterceptor));
    }

    /**
     * Paged load for a LoadCallbacks caller. first, last and isSmall go into
     * NotificationTaskRequest, which also supplies the request body.
     */
    public void loadPage(
            int first,
            int last,
            final boolean isSmall,
            final LoadCallbacks listener) {

        requestTasks(new NotificationTaskRequest(this, listener, first, last, isSmall));
    }

    /**
     * Same request setup as requestNotifications, with responses routed through
     * StringResponseForwarder and ErrorResponseForwarder. With no network it returns silently:
     * there is no offline view, no loading indicator, and requestListener gets no callback.
     */
    private void requestTasks(final RequestReporter requestListener) {

        if (!Utils.isNetworkAvailable(getApplicationContext()))
            return;

        CustomStringRequest stringRequest = new CustomStringRequest(
                com.android.volley.Request.Method.POST,
                Utils.getNotificationUrl(getApplicationContext()),
                null,
                new StringResponseForwarder(this, requestListener),
                new ErrorResponseForwarder(this, requestListener),
                requestListener.getParams(getApplicationContext()));

        Utils.doNothing("PushNotif", "started");
        stringRequest.setTag("request_tag_notifications_activity");
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, 1, 1.0F));
        requestQueue.add(stringRequest);
    }
}
