/*
 * Shows the dashboard: four count cards, two task lists (important and latest), a loading
 * indicator and a no-internet panel. Each onStart takes the shared Volley queue and posts a
 * dashboard request tagged "timeline_request_tag". onStop cancels requests under that tag.
 * setImportantTasks and setLatestTasks install fresh list adapters, and animateCount rolls a
 * counter up from zero. Without a network, no request is sent and a retry button is armed instead.
 */
package me.norbebex.android.papion.activities.main.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.main.fragments.adapter.TaskRecyclerAdapter;
import me.norbebex.android.papion.activities.manage.EditUserActivity;
import me.norbebex.android.papion.activities.projects.activityies.CreateProjectActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

public class DashboardFragment extends Fragment {

    /**
     * Read from the "web_priority" argument. A value of 1 switches requestPriority to IMMEDIATE;
     * anything else leaves it NORMAL.
     */
    public int priority = 0;

    private static final Object LATEST_REQUEST_TAG = "timeline_request_tag_latest";

    /**
     * Set to this in onCreateView and handed to each TaskRecyclerAdapter, so adapters must be
     * built after the view exists.
     */
    DashboardFragment self;

    private TextView importantTitle;
    private TextView latestTitle;
    private String[] importantTaskKeys = new String[]{
            "important_task_1",
            "important_task_2",
            "important_task_3"
    };
    private RecyclerView importantRecycler;
    private RecyclerView latestRecycler;
    private TaskRecyclerAdapter importantAdapter;
    private TaskRecyclerAdapter latestAdapter;
    private LinearLayoutManager importantLayoutManager;
    private LinearLayoutManager latestLayoutManager;
    private Typeface regularFont;
    private Typeface boldFont;
    private View rootView;
    private RequestQueue requestQueue;

    private int tabIndex = 0;
    private String searchText = "";

    private boolean hasLoaded = false;
    private boolean hasError = false;
    private boolean hasData = false;
    private Request.Priority requestPriority = Request.Priority.NORMAL;

    private TextView noInternetText;
    View noInternetLayout;
    ImageView retryButton;

    AVLoadingIndicatorView loadingIndicator;
    TextView projectsCount;
    TextView tasksCount;
    TextView usersCount;
    TextView eficensCount;

    /**
     * Stores the priority in the arguments bundle, which the framework keeps when it recreates the
     * fragment. onCreate reads it back.
     */
    public static DashboardFragment newInstance(int priority) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("web_priority", priority);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key reads as 0, so the priority stays NORMAL.
            priority = getArguments().getInt("web_priority");
            if (priority == 1) {
                requestPriority = Request.Priority.IMMEDIATE;
                Utils.doNothing("DASHBOARD TIMELINE priority", priority);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The queue is null if onStart never ran. Cancelling by tag keeps Volley from delivering
        // responses once the fragment is stopped.
        if (requestQueue != null) {
            requestQueue.cancelAll("timeline_request_tag");
            requestQueue.cancelAll(LATEST_REQUEST_TAG);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Must be set before loadDashboard, because fetchDashboard adds to this queue. The
        // dashboard is fetched again on every start, including returns from other screens.
        requestQueue = CustomVolleyRequestQueue.getInstance(getActivity()).getRequestQueue();
        loadDashboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Lang.applyLanguage(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_dashboard_v2, container, false);

        this.noInternetLayout = rootView.findViewById(R.id.layout_no_internet);
        this.noInternetText = (TextView) rootView.findViewById(R.id.txt_no_internet);
        this.retryButton = (ImageView) rootView.findViewById(R.id.btn_no_internet_event);
        this.self = this;
        this.rootView = rootView;

        // bindViews must run before setupRecyclerViews, which sets fonts on the title views found
        // here.
        bindViews(rootView);

        setupRecyclerViews(rootView);

        return rootView;
    }

    private void bindViews(View view) {
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
        projectsCount  = (TextView) view.findViewById(R.id.card_txt_projects);
        tasksCount = (TextView) view.findViewById(R.id.card_txt_tasks);
        usersCount = (TextView) view.findViewById(R.id.card_txt_users);
        eficensCount = (TextView) view.findViewById(R.id.card_txt_eficens);
        importantTitle = (TextView) view.findViewById(R.id.txtImportant);
        latestTitle = (TextView) view.findViewById(R.id.txtLatest);
    }

    /**
     * Rolls the view's number from 0 up to actualCount over 1000 ms. The evaluator, built with
     * this fragment, produces the integer steps, and the update listener gets the view to update.
     */
    final void animateCount(TextView view, int actualCount) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(0, actualCount);
        animator.addUpdateListener(new TextUpdateListener(this, view));
        animator.setEvaluator(new IntegerEvaluator(this));
        animator.setDuration(1000);
        animator.start();
    }

    private void setupRecyclerViews(View view) {

        importantRecycler = (RecyclerView) view.findViewById(R.id.mRecyclerImportant);
        // setHasFixedSize tells RecyclerView that content changes don't alter the list's own size,
        // so it can skip re-measuring.
        importantRecycler.setHasFixedSize(true);

        latestRecycler = (RecyclerView) view.findViewById(R.id.mRecyclerLatest);
        latestRecycler.setHasFixedSize(true);

        importantLayoutManager = new LinearLayoutManager(getActivity());
        latestLayoutManager = new LinearLayoutManager(getActivity());
        importantRecycler.setLayoutManager(importantLayoutManager);
        importantRecycler.setNestedScrollingEnabled(false);
        latestRecycler.setLayoutManager(latestLayoutManager);
        latestRecycler.setNestedScrollingEnabled(false);

        // Fonts are loaded here and reused by both adapters, so setImportantTasks and
        // setLatestTasks must run after this.
        regularFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Medium.ttf");
        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Bold.ttf");

        importantTitle.setTypeface(boldFont);
        latestTitle.setTypeface(boldFont);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void showNoInternet(RefreshAction action) {
        noInternetLayout.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new DashboardRetryClickListener(this, action));
    }

    void fetchDashboard(RequestReporter requestReporter) {
        // When offline, no request is made. The reporter is wrapped in a retry callback that the
        // retry button runs when tapped.
        if (!Utils.isNetworkAvailable(getActivity())) {
            showNoInternet(new DashboardRetryCallback(this, requestReporter));
        } else {
            loadingIndicator.setVisibility(View.VISIBLE);
            // The request params come from requestReporter.getParams. The response and error
            // listeners both keep this fragment and the reporter.
            CustomStringRequest dashboardReq = new CustomStringRequest(
                    1, // POST
                    Utils.getDashboardUrl(getActivity()),
                    null,
                    new DashboardResponseListener(this, requestReporter),
                    new DashboardErrorListener(this, requestReporter),
                    requestReporter.getParams(getActivity())
            );
            Utils.doNothing("DASHBOARD TIMELINE", "started");
            // onStop cancels this tag, so a stopped fragment gets no late callback.
            dashboardReq.setTag("timeline_request_tag");
            // Volley arguments: an initial timeout of 0 ms, at most 1 retry, and a backoff
            // multiplier of 1.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, 1, 1f);
            dashboardReq.setRetryPolicy(retryPolicy);
            requestQueue.add(dashboardReq);
        }
    }

    public void setImportantTasks(ArrayList<Task> importantTasks) {
        // Each call builds a new adapter that replaces any earlier one, so the list shows exactly
        // the given tasks.
        importantAdapter = new TaskRecyclerAdapter( importantTasks, getActivity(), regularFont, boldFont, self);
        importantRecycler.setAdapter(importantAdapter);
    }

    public void setLatestTasks(ArrayList<Task> latestTasks) {
        latestAdapter = new TaskRecyclerAdapter(latestTasks, getActivity(), regularFont, boldFont, self);
        latestRecycler.setAdapter(latestAdapter);
    }

    private void loadDashboard() {
        // DashboardResponseHandler, built with this fragment, is the RequestReporter that supplies
        // the params and is passed to both listeners.
        fetchDashboard(new DashboardResponseHandler(this));
    }

    /**
     * Puts the fixed value 110 under "uwhat", plus the token, role, user id and company id read
     * from SettingsManager for the given context.
     */
    public Map<String, String> buildParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uwhat", String.valueOf(110));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("qsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("Params", params.toString());
        return params;
    }

    public void openEditUser() {
        startActivity(new Intent(getActivity(), EditUserActivity.class));
    }

    public void openCreateProject() {
        startActivity(new Intent(getActivity(), CreateProjectActivity.class));
    }

    public void openTask(Task task) {
        Intent intent = new Intent(getActivity(), ViewTaskActivity.class);
        // Only the task id travels, under "id_task_parcable_extra"; the Task object itself is not
        // passed.
        intent.putExtra("id_task_parcable_extra", task.getTaskId());
        startActivity(intent);
    }
}
