/*
 * Builds the main screen in onCreate by wiring the drawer list, the floating search view and the
 * header shortcuts to small listener classes that call back into this activity through its
 * package-level fields and methods. The Volley queue is fetched in onStart, and requests tagged
 * logTag or SEARCH_TAG are cancelled in onStop, so sendRequest and performSearch rely on onStart
 * having run. General posts go through sendRequest, which picks the task or the projects URL from
 * the parameters. Global searches go through performSearch under their own tag, so a newer query
 * can cancel an older one. showCreateDialog is the target of the floating create button.
 */
package me.norbebex.android.papion.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.activityies.ProjectsListActivity;
import me.norbebex.android.papion.adapter.NavDrawerAdapter;
import me.norbebex.android.papion.adapter.OnClickListenerRecyclerView;
import me.norbebex.android.papion.adapter.SearchResultsListAdapter;
import me.norbebex.android.papion.background_services.NjoftimeClass;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.DrawerItem;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestObserver;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.CreateTaskProjectDialog;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

/**
 * The main screen after login and splash: the search bar with its menu and global search, the
 * navigation drawer, the user header with the shortcuts, and the dialog that creates a project or
 * a task. Starting it also starts the notification polling.
 */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Tag of every request sent by sendRequest; onStop cancels by it.
     */
    final String logTag = "DashboardActivity";
    /**
     * A separate tag lets performSearch cancel only the pending search without touching other
     * requests from this screen.
     */
    private static final String SEARCH_TAG = "dashboard_search_request_tag";

    DrawerLayout drawerLayout;
    FloatingSearchView searchView;
    View headerView;
    NavDrawerAdapter drawerAdapter;
    /**
     * One adapter both finds the item behind a clicked suggestion and lists the results.
     */
    SearchResultsListAdapter searchManager;
    /**
     * Refers to the same object as searchManager; setupSearch assigns both.
     */
    SearchResultsListAdapter searchAdapter;
    String searchText = "";

    /**
     * Titles and server ids of the projects offered in the create-task dialog, index for index.
     */
    List<String> projectTitles = new ArrayList<>();
    /**
     * Must keep the same length and order as projectTitles, because getProjectId returns an index
     * that is read against this list.
     */
    List<Integer> projectIds = new ArrayList<>();

    /**
     * Null until the first onStart; onStop checks for that before cancelling.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the language setting is in place when the layout and its
        // strings are inflated.
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_dashboard);

        // These three views are looked up before the setup methods run, because setupDrawer reads
        // drawerLayout and setupSearch reads searchView.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        searchView = (FloatingSearchView) findViewById(R.id.floating_search_view);
        headerView = findViewById(R.id.header_view);

        setupDrawer();
        setupSearch();
        setupHeader();

        // Nothing else starts the notification polling after login.
        NjoftimeClass.scheduleService(getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Taken from the app-wide CustomVolleyRequestQueue on every start; the send methods below
        // need it, so nothing may be sent before onStart.
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (requestQueue != null) {
            // Cancelling both tags on stop keeps replies from reaching listeners of a screen that
            // is no longer shown, since Volley delivers nothing for a cancelled request.
            requestQueue.cancelAll(logTag);
            requestQueue.cancelAll(SEARCH_TAG);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, then drops the search focus, and leaves the screen
        // only when neither applies.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (searchView.isSearchBarFocused()) {
            searchView.clearSearchFocus();
        } else {
            super.onBackPressed();
        }
    }

    private void setupDrawer() {
        // List order is display order; the id 7 entries carry no label and no icon and sit between
        // the groups.
        ArrayList<DrawerItem> items = new ArrayList<>();
        items.add(drawerItem(1, R.string.search, R.mipmap.ic_nav_search));
        items.add(drawerItem(7, 0, 0));
        items.add(drawerItem(10, R.string.my_tasks, R.mipmap.ic_nav_my_tasks));
        items.add(drawerItem(11, R.string.calendar, R.mipmap.ic_nav_calendar));
        items.add(drawerItem(13, R.string.attachments, R.mipmap.ic_nav_attachments));
        items.add(drawerItem(6, R.string.archive, R.mipmap.ic_nav_archive));
        items.add(drawerItem(7, 0, 0));
        items.add(drawerItem(15, R.string.users, R.mipmap.ic_nav_users));
        items.add(drawerItem(14, R.string.departments, R.mipmap.ic_nav_departments));
        items.add(drawerItem(12, R.string.contacts, R.mipmap.ic_nav_contacts));
        items.add(drawerItem(7, 0, 0));
        items.add(drawerItem(16, R.string.chat, R.mipmap.ic_nav_chat));
        items.add(drawerItem(17, R.string.radio, R.mipmap.ic_nav_radio));
        items.add(drawerItem(2, R.string.support, R.mipmap.ic_nav_support));
        items.add(drawerItem(7, 0, 0));
        items.add(drawerItem(3, R.string.logout, R.mipmap.ic_nav_logout));

        // The typeface is read from the assets on every setup and handed to the adapter.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
        drawerAdapter = new NavDrawerAdapter(items, getApplicationContext(), typeface);
        RecyclerView drawerList = (RecyclerView) findViewById(R.id.nav_drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(drawerAdapter);
        // Row taps are caught by one touch listener on the list and passed to
        // DrawerItemClickListener, instead of a click listener being set on each row.
        drawerList.addOnItemTouchListener(new OnClickListenerRecyclerView(getApplicationContext(),
                new DrawerItemClickListener(this)));
        drawerLayout.addDrawerListener(new DashboardDrawerListener(this));
    }

    /**
     * The id is the row type too: NavDrawerAdapter picks the row layout by it and
     * DrawerItemClickListener dispatches on it.
     */
    private DrawerItem drawerItem(int id, int label, int icon) {
        DrawerItem item = new DrawerItem();
        item.setItemId(id);
        // A label of 0 means no string resource, so the item gets an empty label instead of
        // calling getString with 0.
        item.setLabel(label == 0 ? "" : getString(label));
        item.setIcon(icon);
        return item;
    }

    private void setupSearch() {
        searchManager = new SearchResultsListAdapter(this);
        searchAdapter = searchManager;
        RecyclerView results = (RecyclerView) findViewById(R.id.search_results_list);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(searchAdapter);

        // Each search view event gets its own listener class holding this activity.
        searchView.setOnLeftMenuClickListener(new SearchDrawerListener(this));
        searchView.setOnQueryChangeListener(new DashboardSearchListener(this));
        searchView.setOnSearchListener(new SearchSuggestionListener(this));
        searchView.setOnFocusChangeListener(new SearchListener(this));
        searchView.setOnMenuItemClickListener(new MenuItemSelectListener(this));
        searchView.setOnSuggestionsListHeightChanged(new SearchOffsetListener(this));
    }

    private void setupHeader() {
        ((TextView) findViewById(R.id.header_user_name)).setText(SettingsManager.getUserName(getApplicationContext()));
        ((TextView) findViewById(R.id.header_user_profession)).setText(SettingsManager.getUserProfession(getApplicationContext()));
        // The image URL is the server's image base followed by the stored file name; the grey user
        // icon shows while loading and when the load fails.
        Picasso.with(getApplicationContext())
                .load(Utils.getImageBaseUrl(getApplicationContext()) + SettingsManager.getUserImage(getApplicationContext()))
                .placeholder(R.mipmap.ic_user_gray)
                .error(R.mipmap.ic_user_gray)
                .into((ImageView) findViewById(R.id.header_user_img));

        findViewById(R.id.header_user_img).setOnClickListener(new ProfileClickListener(this));
        findViewById(R.id.shortcut_profile).setOnClickListener(new ProfileClickListener(this));
        findViewById(R.id.shortcut_projects).setOnClickListener(new ProjectsListClickListener(this));
        findViewById(R.id.shortcut_reports).setOnClickListener(new ReportsClickListener(this));
        findViewById(R.id.shortcut_dashboard).setOnClickListener(new DashboardMainClickListener(this));

        FloatingActionButton createButton = (FloatingActionButton) findViewById(R.id.fab_create);
        createButton.setOnClickListener(new CreateNewClickListener(this));
    }

    /**
     * The dialog starts with both choices; "create task" turns it into the task form.
     */
    void showCreateDialog() {
        // The dialog is passed into its own listeners so each of them can close or change it.
        CreateTaskProjectDialog dialog = CreateTaskProjectDialog.create(this);
        dialog.showCreateProjectLabel()
                .setCreateProjectClickListener(new CreateProjectClickListener(this, dialog))
                .setCreateTaskClickListener(new CreateTaskClickListener(this, dialog))
                .setNegativeClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Index of the title in projectTitles, or -1 when the text names no loaded project.
     */
    static int getProjectId(DashboardActivity activity, String title) {
        // Example: titles ["Alpha", "Beta"] with ids [7, 9]; "Beta" gives 1, and projectIds.get(1)
        // is 9. Duplicate titles resolve to the first match, and typed text that matches no title
        // gives -1.
        return activity.projectTitles.indexOf(title);
    }

    /**
     * Posts the observer's body; task codes (twhat) go to the task path, the others to the
     * projects path.
     */
    void sendRequest(RequestObserver observer) {
        Map<String, String> params = observer.getParams(getApplicationContext());
        // Only whether the twhat key is present matters here, not its value.
        String url = params.containsKey("twhat") ? Utils.getTaskUrl(getApplicationContext())
                : Utils.getProjectsUrl(getApplicationContext());
        // The same observer receives both the reply and the error, through the two listener
        // objects.
        CustomStringRequest request = new CustomStringRequest(Request.Method.POST, url, null,
                new StringResponseListener(this, observer), new ErrorResponseListener(this, observer), params);
        request.setTag(logTag);
        requestQueue.add(request);
    }

    /**
     * Sends one search; a search still running for an older query is cancelled first.
     */
    void performSearch(RequestObserver observer) {
        // The previous search is cancelled before the new one is queued, so at most one search is
        // in flight under this tag and an older result cannot overwrite a newer one.
        requestQueue.cancelAll(SEARCH_TAG);
        CustomStringRequest request = new CustomStringRequest(Request.Method.POST,
                Utils.getDashboardUrl(getApplicationContext()), null,
                new StringResponseListener(this, observer), new ErrorResponseListener(this, observer),
                observer.getParams(getApplicationContext()));
        request.setTag(SEARCH_TAG);
        requestQueue.add(request);
    }

    /**
     * The global search: dashboard code uwhat 112 (the reply mixes projects, tasks and users, like
     * the dashboard's).
     */
    Map<String, String> buildSearchParams(Context context, String query) {
        Map<String, String> params = new HashMap<>();
        // usearch carries the query text as given; the session values below are read from
        // SettingsManager on each call.
        params.put("uwhat", String.valueOf(112));
        params.put("usearch", query);
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("qsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        return params;
    }

    /**
     * The project list of the create-task dialog is the projects list's request.
     */
    Map<String, String> getParams(Context context) {
        // Reuses the projects list's parameters, so the dialog offers the same projects as that
        // screen.
        return ProjectsListActivity.buildParams(context);
    }

    /**
     * A new task is code 301 with the project and the name, as the project board sends it.
     */
    Map<String, String> getTaskHeaders(Context context, String taskName, Integer projectId) {
        // The argument order differs from this method's: the project id comes before the task
        // name.
        return Task.buildRenameTaskParams(context, projectId, taskName);
    }

    void logout() {
        // The stored session is cleared first, so the login screen starts without a token.
        SettingsManager.resetSession(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back from the
        // login screen cannot return here; finish() ends this one as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
