/*
 * Shows a task's activity feed in a RecyclerView. loadActivities sends one POST through
 * sendRequest with a TaskActivityCallback, whose success and error listeners receive it. setItems
 * appends the returned items to the adapter. The Volley queue is taken in onStart, and requests
 * under requestTag are cancelled in onStop. The task id comes from the host ViewTaskActivity and
 * the user data from SettingsManager.
 */
package me.norbebex.android.papion.activities.tasks.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.activityies.adapters.ActivityRecyclerViewAdapter;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Utils;

public class TaskActivityFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * TaskFollowersFragment uses the same tag string, so when both use one queue, stopping either
     * fragment cancels both fragments' pending requests.
     */
    private static String requestTag = "request_tag_task_activity";
    private LinearLayoutManager layoutManager;
    private Typeface mediumTypeface;
    private Typeface boldTypeface;
    private RequestQueue requestQueue;
    TaskActivityFragment thisFragment;


    ActivityRecyclerViewAdapter adapter;
    AVLoadingIndicatorView loadingIndicator;
    private final int viewTypeFirst = 1;
    private final int viewTypeSecond = 2;
    private final int viewTypeThird = 3;


    /**
     * The arguments bundle stays empty; the task comes from the host ViewTaskActivity.
     */
    public static TaskActivityFragment newInstance() {

        // get params from arguments
        TaskActivityFragment fragment = new TaskActivityFragment();

        // set arguments into the fragment
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_for_tasks_viewpager, container, false);
        thisFragment = this;
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Needs an attached activity for the layout manager, fonts and adapter. The adapter starts on
     * an empty list, so setItems can be called any time after onCreateView.
     */
    private void initViews(View rootView) {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecycler);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading);

        layoutManager = new LinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        mediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Bold.ttf");

        adapter = new ActivityRecyclerViewAdapter(new ArrayList(), getActivity(), mediumTypeface, boldTypeface, thisFragment);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Appends rather than replaces, so two calls show both batches.
     */
    public void setItems(ArrayList<RecyclerItem> items) {
        adapter.addItems(items);
    }


    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null) {
            // Volley delivers no callbacks for cancelled requests, so no response lands on a
            // stopped fragment.
            requestQueue.cancelAll(requestTag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // sendRequest adds to this queue, so requests must be sent after onStart.
        requestQueue = CustomVolleyRequestQueue.getInstance(getActivity()).getRequestQueue();
    }


    /**
     * loadActivities sends a request only while this is false.
     */
    boolean hasLoaded = false;

    public void loadActivities() throws Exception {

        if(!hasLoaded) {
            sendRequest(new TaskActivityCallback(this));
        }
    }

    final void onReady() {

    }

    /**
     * Form fields are request kind 325, the host task's id, and the token, user id and company id
     * from SettingsManager. Requires the host activity's task to be non-null; a task with id 42
     * gives ttask_id "42".
     */
    final Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("twhat", String.valueOf(325));
        params.put("ttask_id", String.valueOf(((ViewTaskActivity) getActivity()).task.getTaskId()));
        params.put("token_", SettingsManager.getToken(getActivity()));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(getActivity())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getActivity())));
        Utils.doNothing("Taskactivity", params.toString());
        return params;
    }

    /**
     * Returns without calling the callback when offline. Otherwise it shows the loading indicator,
     * builds the callback's parameters at once and POSTs them to the task URL tagged with
     * requestTag.
     */
    private void sendRequest(RequestReporter callback) {
        if (!Utils.isNetworkAvailable(getActivity())) {
            return;
        }

        loadingIndicator.setVisibility(View.VISIBLE);

        String url = Utils.getTaskUrl(getActivity());

        CustomStringRequest empty = new CustomStringRequest(Request.Method.POST, url, null, new TaskActivitySuccessListener(this, callback),
                new TaskActivityErrorListener(this, callback), callback.getParams(getActivity()));

        Utils.doNothing("Taskactivity", "started");
        empty.setTag(requestTag);

        // Initial timeout 0 ms, one retry, backoff multiplier 1.0.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(
                0,
                1,
                1.0F);
        empty.setRetryPolicy(retryPolicy);


        requestQueue.add(empty);
    }

}
