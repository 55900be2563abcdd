/*
 * List of the company's projects. onCreate and every retry go through reloadProjects, which sends
 * a tagged POST with a RequestReporter that supplies the parameters and is handed to the success
 * and error listeners. displayStatistics refills the adapter's own list and writes the counts by
 * priority. Offline, a no-internet layout offers a retry with the same callback. Returning from
 * the create screen reloads the list once.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.activityies.adapters.ProjectsRecyclerViewAdapter;
import me.norbebex.android.papion.adapter.OnClickListenerRecyclerView;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

/**
 * The company's projects: a list with pull to refresh, counts by priority above it, and a button
 * for a new project. A tap opens the project's board.
 */
public class ProjectsListActivity extends AppCompatActivity {

    /**
     * Static and shared by all instances; onStop cancels only requests carrying this tag.
     */
    private static String requestTag = "request_tag_projects";

    ProjectsRecyclerViewAdapter adapter;
    View loadingView;
    View introCreateFirstProject;
    FloatingActionButton fab;
    View layoutNoInternet;
    View btnNoInternetEvent;
    SwipyRefreshLayout swipeRefreshLayout;
    /** Set when the create screen was opened, so the list is loaded again on return. */
    boolean createRequested = false;

    private CoordinatorLayout mCoordinatorLayout;
    private RecyclerView projectsRecyclerView;
    private TextView statisticsText;
    private RequestQueue requestQueue;
    private Typeface regularTypeface, boldTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_projects_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Opened from the dashboard (extra_data 1) there is a screen to go back to; opened as a
        // new task after a project was deleted there is none.
        Bundle extras = getIntent().getExtras();
        // getExtras() can be null, and a missing extra reads as 0, so in both cases there is no up
        // arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(extras != null && extras.getInt("extra_data", 0) == 1);

        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.mCoordinatorLayout);
        statisticsText = (TextView) findViewById(R.id.txt_projects_statistics);
        loadingView = findViewById(R.id.loading);
        introCreateFirstProject = findViewById(R.id.layout_first_project);
        layoutNoInternet = findViewById(R.id.layout_no_internet);
        btnNoInternetEvent = findViewById(R.id.btn_no_internet_event);
        swipeRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");

        projectsRecyclerView = (RecyclerView) findViewById(R.id.mProjectsRecyclerView);
        projectsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; displayStatistics later clears and refills that
        // same list.
        adapter = new ProjectsRecyclerViewAdapter(new ArrayList<Project>(), getApplicationContext(), regularTypeface, boldTypeface, this);
        projectsRecyclerView.setAdapter(adapter);
        // Taps are detected by a touch listener on the RecyclerView, not by the rows themselves.
        projectsRecyclerView.addOnItemTouchListener(new OnClickListenerRecyclerView(this, new ProjectItemClickListener(this)));
        projectsRecyclerView.addOnScrollListener(new ProjectsScrollListener(this));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        fab.setOnClickListener(new NewProjectClickListener(this));

        // Taken in onCreate, so the queue exists before the first load and whenever onStop runs.
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        loadProjects();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the create screen the new project belongs in the list.
        if (createRequested) {
            createRequested = false;
            loadProjects();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // No null check is needed, since onCreate always sets the queue before any stop.
        requestQueue.cancelAll(requestTag);
    }

    final void loadProjects() {
        reloadProjects(new ProjectsLoadCallback(this));
    }

    /**
     * The callback decides the parameters and receives the result, so the first load, pull to
     * refresh and retries share this one path.
     */
    final void reloadProjects(RequestReporter callback) {
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            // Offline, the loading view is hidden and the no-internet layout is shown; its button
            // retries with the same callback.
            loadingView.setVisibility(View.INVISIBLE);
            layoutNoInternet.setVisibility(View.VISIBLE);
            btnNoInternetEvent.setOnClickListener(new RetryConnectionClickListener(this, new ProjectsReloader(this, callback)));
            return;
        }
        // The no-internet layout is not hidden here.
        loadingView.setVisibility(View.VISIBLE);
        CustomStringRequest request = new CustomStringRequest(Request.Method.POST, Utils.getProjectsUrl(getApplicationContext()),
                null, new ProjectsSuccessListener(this, callback), new ProjectsErrorListener(this, callback),
                callback.getParams(getApplicationContext()));
        request.setTag(requestTag);
        // Zero initial timeout, one retry, backoff multiplier 1, the same policy as the create
        // screen.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue.add(request);
    }

    /**
     * The company's active projects: pwhat 200 on the projects path answers with projects[].
     */
    final Map<String, String> buildParams() {
        // The instance version uses the application context and passes the built map to
        // Utils.doNothing before returning it.
        Map<String, String> params = buildParams(getApplicationContext());
        Utils.doNothing("Projects", params.toString());
        return params;
    }

    /**
     * Public and static, so the same request parameters can be built from any Context without this
     * activity.
     */
    public static Map<String, String> buildParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("pwhat", String.valueOf(200));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        return params;
    }

    /**
     * Shows the loaded projects and their counts by priority.
     */
    final void displayStatistics(List<Project> projects) {
        // Four slots, so priorities 1 to 3 index directly and slot 0 stays unused. Example:
        // priorities 1, 3, 3, 5 give 1 high, 0 medium and 2 low, while the 5 counts only in the
        // total of 4.
        int[] byPriority = new int[4];
        for (Project project : projects) {
            if (project.getPriority() >= 1 && project.getPriority() <= 3) {
                byPriority[project.getPriority()]++;
            }
        }
        statisticsText.setText(getString(R.string.projects_statistics, projects.size(), byPriority[1], byPriority[2], byPriority[3]));

        // The first-project intro is hidden on every call, whatever the list's size.
        introCreateFirstProject.setVisibility(View.GONE);
        // The adapter's list is cleared and refilled in place rather than replaced, and then the
        // whole list is redrawn.
        adapter.getProjects().clear();
        adapter.getProjects().addAll(projects);
        adapter.notifyDataSetChanged();
    }

    final void showError() {
        // The retry builds a fresh ProjectsLoadCallback, so it repeats a full load.
        Utils.showSnackbarWithAction(mCoordinatorLayout, getString(R.string.error_get_projects),
                new RetryConnectionClickListener(this, new ProjectsReloader(this, new ProjectsLoadCallback(this))),
                getString(R.string.retry));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back; it is shown only when opened from the dashboard.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
