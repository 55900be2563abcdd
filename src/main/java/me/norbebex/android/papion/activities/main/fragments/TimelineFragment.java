/*
 * Shows a paged activity timeline in a RecyclerView and loads it from the dashboard URL with
 * Volley POST requests. Each load is described by a RequestReporter, here a
 * TimelineResponseHandler, which supplies the POST fields through buildParams and parses the
 * reply; the listener classes hide the loading indicator and forward to it. The first onStart
 * loads a page with code 103, and swipes load further pages (103) or new entries at the top (104).
 * The adapter, lastId, lastDate and loadCount are shared with the handler and carry paging between
 * requests, and onStop cancels pending requests.
 */
package me.norbebex.android.papion.activities.main.fragments;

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
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.main.fragments.adapter.DashboardRecyclerViewAdapter;
import me.norbebex.android.papion.activities.manage.EditUserActivity;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.activities.projects.activityies.CreateProjectActivity;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Dashboard;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

public class TimelineFragment extends Fragment {
    private static final Object LATEST_REQUEST_TAG = "timeline_request_tag_latest";
    public TimelineListener listener;
    /**
     * Value of the "web_priority" argument; a value of 1 also switches requestPriority to
     * IMMEDIATE.
     */
    public int priority = 0;
    /**
     * Package-visible so the response, error and refresh listeners can show and hide it.
     */
    AVLoadingIndicatorView loadingIndicator;
    private RecyclerView recyclerView;
    SwipyRefreshLayout refreshLayout;
    View noInternetLayout;
    ImageView noInternetButton;
    /**
     * Null until the first code-103 response builds it in setupAdapter; code-104 responses insert
     * into it.
     */
    DashboardRecyclerViewAdapter adapter;
    /**
     * Zero means no page has produced entries yet; after each non-empty page it holds the last
     * entry's timeline id minus one.
     */
    int lastId = 0;
    /**
     * Date string carried from one page to the next, so headers continue from where the previous
     * page ended.
     */
    String lastDate = "";
    /**
     * Set in onCreateView and handed to the adapter as its fragment reference.
     */
    TimelineFragment self;
    private Typeface mediumTypeface;
    private Typeface boldTypeface;
    private RequestQueue requestQueue;
    private LinearLayoutManager layoutManager;
    private Request.Priority requestPriority = Request.Priority.NORMAL;

    private TextView noInternetText;

    /**
     * Counts responses parsed without error, of either code, and is sent as "lid", so a failed
     * parse sends the same value again next time.
     */
    int loadCount = 0;
    /**
     * Makes only the first onStart trigger a load; later starts keep the list already shown.
     */
    private boolean started = false;

    /**
     * The priority travels in the arguments bundle, which Android keeps when the fragment is
     * re-created; onCreate reads it back.
     */
    public static TimelineFragment newInstance(int priority) {
        TimelineFragment fragment = new TimelineFragment();

        Bundle args = new Bundle();
        args.putInt("web_priority", priority);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            priority = getArguments().getInt("web_priority");

            if (priority == 1) {
                requestPriority = Request.Priority.IMMEDIATE;
                Utils.doNothing("DASHBOARD TIMELINE priority", priority);
            }
        }
    }

    /**
     * refreshLayout is assigned in onCreateView, which runs before this method, so the listener
     * can be attached here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRefreshLayout();
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(new DashboardRefreshListener(this));
    }

    /**
     * The code chooses both the POST fields and how the reply is handled: 103 builds or extends
     * the list, and any other code inserts entries below the first row.
     */
    void loadTimeline(int what) {
        fetchTimeline(new TimelineResponseHandler(this, what));
    }

    private void showNoInternet(RefreshAction action) {
        noInternetLayout.setVisibility(View.VISIBLE);
        // The button gets a fresh listener each time, bound to the action that could not run.
        noInternetButton.setOnClickListener(new TimelineRetryClickListener(this, action));
    }

    /**
     * Needs requestQueue from onStart and the views from onCreateView. When offline nothing is
     * queued; instead the no-internet layout is shown with a retry that re-runs this call with the
     * same reporter.
     */
    void fetchTimeline(RequestReporter listener) {
        if (!Utils.isNetworkAvailable(getActivity())) {
            showNoInternet(new TimelineRetryCallback(this, listener));
            return;
        }

        loadingIndicator.show();

        // Parameters come from the reporter, so each request kind builds its own parameters through
        // buildParams.
        CustomStringRequest request = new CustomStringRequest(Request.Method.POST, Utils.getDashboardUrl(getActivity()), null,
                new TimelineResponseListener(this, listener), new TimelineErrorListener(this, listener), listener.getParams(getActivity()));

        Utils.doNothing("DASHBOARD TIMELINE", "started");
        // onStop cancels by this tag, so a stopped fragment receives no callbacks from the
        // request.
        request.setTag("timeline_request_tag");
        // Retry policy: 0 ms initial timeout, 1 retry, backoff multiplier 1
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, (float) 1.0));
        requestQueue.add(request);
    }

    /**
     * Requires an adapter built by an earlier page; new rows are appended and the bottom swipe
     * spinner is stopped.
     */
    void updateList(ArrayList<Dashboard> tasks) {
        adapter.addDashboards(tasks);
        adapter.notifyDataSetChanged();

        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (requestQueue != null) {
            // Volley does not deliver responses for cancelled requests, so the handlers do not run
            // against a stopped fragment.
            requestQueue.cancelAll("timeline_request_tag");
            requestQueue.cancelAll(LATEST_REQUEST_TAG);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The queue is fetched on each start, before any load, so fetchTimeline has one from the
        // first load on.
        requestQueue = CustomVolleyRequestQueue.getInstance(getActivity()).getRequestQueue();

        if (!started) {
            loadTimeline(103);
        }

        started = true;
    }

    final void onLoadFailed() {

    }

    /**
     * Builds the POST fields for one request: code, user, company, paging field, language, token
     * and role. Example: code 103 with loadCount 2 sends lid=2, and code 104 with five rows in the
     * adapter sends fid set to the timeline id of the row just below the first one.
     */
    Map<String, String> buildParams(final int what) {
        HashMap<String, String> params = new HashMap<>();

        params.put("uwhat", String.valueOf(what));

        params.put("qsender", String.valueOf(SettingsManager.getUserId(getActivity())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getActivity())));

        if (what == 103) {
            params.put("lid", String.valueOf(loadCount));
        } else {
            // Before the first page has built the adapter, or while it holds only the welcome row,
            // a 104 request falls back to the "lid" form.
            if (adapter != null && adapter.getItemCount() > 1) {
                params.put("fid", String.valueOf(adapter.getSecondDashboard().getTimelineId()));
            } else {
                params.put("lid", String.valueOf(loadCount));
            }
        }

        params.put("lang", String.valueOf(SettingsManager.getLanguage(getActivity())));
        params.put("token_", SettingsManager.getToken(getActivity()));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(getActivity())));

        // Keep the session token out of the log output
        HashMap<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token_");
        Utils.doNothing("DASHBOARD TIMELINE", loggedParams.toString());
        return params;
    }

    /**
     * Replaces any existing adapter; it uses mediumTypeface and self, so it must run after
     * onCreateView.
     */
    void setupAdapter(ArrayList<Dashboard> dashboards) {
        adapter = new DashboardRecyclerViewAdapter(getActivity(), dashboards, mediumTypeface, self);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Lang.applyLanguage(getActivity());
        // Inflate the layout for this fragment
        View mRoot = inflater.inflate(R.layout.fragment_dashboard_timeline, container,
                        false);

        noInternetLayout = mRoot.findViewById(R.id.layout_no_internet);
        noInternetText = (TextView) mRoot.findViewById(R.id.txt_no_internet);
        noInternetButton = (ImageView) mRoot.findViewById(R.id.btn_no_internet_event);

        // setupFonts needs noInternetText found above, and setupViews supplies the recycler, the
        // indicator and the refresh layout that later loads use.
        setupFonts(mRoot);
        setupViews(mRoot);
        self = this;

        return mRoot;
    }

    private void setupFonts(View view) {
        mediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Bold.ttf");

        noInternetText.setTypeface(boldTypeface);
    }

    private void setupViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecycler);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
        refreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the listener after detaching.
        listener = null;
    }

    public void openEditUser() {
        startActivity(new Intent(getActivity(), EditUserActivity.class));
    }

    public void openCreateProject() {
        startActivity(new Intent(getActivity(), CreateProjectActivity.class));
    }

    public void openProfile(String id) {
        Intent intent = new Intent(getActivity(), ProfileUserActivtiy.class);
        // Integer.parseInt throws NumberFormatException when the id is not a decimal integer, so
        // callers must pass numeric ids; the same holds for openTask and openProject.
        intent.putExtra("user_id_to_view", Integer.parseInt(id));
        startActivity(intent);
    }

    public void openTask(String id) {
        Intent intent = new Intent(getActivity(), ViewTaskActivity.class);
        intent.putExtra("id_task_parcable_extra", Integer.parseInt(id));
        startActivity(intent);
    }

    public void openProject(String projectId) {
        Intent intent = new Intent(getActivity(), ViewProjectActivity.class);
        intent.putExtra("extra_project_id", Integer.parseInt(projectId));
        startActivity(intent);
    }
}
