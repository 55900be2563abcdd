/*
 * One page of the project drawer, which loads its list from the server and can restore archived
 * tasks. The host calls refresh or onTaskSelected, and both build a RequestReporter and pass it to
 * sendRequest. That method queues a single POST whose success and error listeners both hide the
 * loading indicator before handing the result to that same reporter. The reporter then calls back
 * into setItems or onTaskRestored. The fragment must be hosted by ViewProjectActivity, because the
 * request parameters and the board reload both cast getActivity() to it.
 */
package me.norbebex.android.papion.activities.projects.fragments;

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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.projects.activityies.adapters.ActivityRecyclerViewAdapter;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Utils;

/**
 * One page of the project drawer: the project's activity (kind 0) or its archived tasks (kind 2),
 * listed through ActivityRecyclerViewAdapter. The host ViewProjectActivity asks for a load with
 * refresh: 207 for the activity, 209 for the archived tasks, both sent as pwhat to the projects
 * path. A tap on an archived task's restore button comes back through onTaskSelected.
 */
public class ProjectActivityFragment extends Fragment {

    /**
     * This tag is static, so every instance of this fragment shares it, and onStop's cancelAll
     * drops the pending requests of all of them, not only this page's.
     */
    private static String requestTag = "request_tag_project_activity";
    private RecyclerView recyclerView;
    private Typeface mediumTypeface;
    private Typeface boldTypeface;
    private RequestQueue requestQueue;

    /**
     * These fields are package-private so the callbacks and listeners in this package can reach
     * the adapter and the indicator.
     */
    ActivityRecyclerViewAdapter adapter;
    AVLoadingIndicatorView loadingIndicator;
    int kind;

    /**
     * The kind goes into the arguments Bundle, so a fragment rebuilt by the system reads the same
     * kind again in onCreate.
     */
    public static ProjectActivityFragment newInstance(int kind) {
        ProjectActivityFragment fragment = new ProjectActivityFragment();

        Bundle args = new Bundle();
        args.putInt("project_activity_kind", kind);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, kind stays 0, which is the activity page.
        if (getArguments() != null) {
            kind = getArguments().getInt("project_activity_kind");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_project_activity, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecycler);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Bold.ttf");

        // Until the first load the page shows the empty row of its kind.
        ArrayList<RecyclerItem> items = new ArrayList<>();
        // Only kind 2 gets the archived-tasks empty row (209); every other kind, 0 included, gets
        // the activity one (207).
        items.add(emptyRow(kind == 2 ? 209 : 207));
        adapter = new ActivityRecyclerViewAdapter(items, getActivity(), mediumTypeface, boldTypeface, this);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // sendRequest adds to this queue, so loads need onStart to have run first.
        requestQueue = CustomVolleyRequestQueue.getInstance(getActivity()).getRequestQueue();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null) {
            requestQueue.cancelAll(requestTag);
        }
    }

    /**
     * Loads the list again: 207 the project's activity, 209 its archived tasks.
     */
    public void refresh(int what) {
        // Each load gets a new callback carrying what, so the reply is parsed as activity or
        // archived tasks to match.
        sendRequest(new ProjectActivityCallback(this, what));
    }

    /**
     * Restores the archived task shown at the given row.
     */
    public void onTaskSelected(Task task, int position) {
        // The position is the adapter row, and it is kept for onTaskRestored to remove.
        sendRequest(new RestoreTaskCallback(this, task, position));
    }

    /**
     * Replaces the rows; an empty list shows the empty row of the request.
     */
    final void setItems(ArrayList<RecyclerItem> items, int what) {
        // For example, a 209 reply with no tasks becomes a single row showing the empty-archive
        // text.
        if (items.size() == 0) {
            items.add(emptyRow(what));
        }
        // The adapter's own list is cleared before the new rows are added, so the old rows are
        // replaced rather than kept below the new ones.
        adapter.getItems().clear();
        adapter.addItems(items);
    }

    final RecyclerItem emptyRow(int what) {
        // Any what other than 209 gets the empty-activity text.
        return new RecyclerItem(507).setSubtitle(getString(what == 209 ? R.string.empty_archived_tasks : R.string.empty_project_activity));
    }

    final void onTaskRestored(int position) {
        // Only archived rows can be restored, so when the last one goes, the 209 empty row takes
        // its place.
        adapter.getItems().remove(position);
        if (adapter.getItems().size() == 0) {
            adapter.getItems().add(emptyRow(209));
        }
        adapter.notifyDataSetChanged();
        // The restored task goes back to its column on the board.
        ((ViewProjectActivity) getActivity()).refreshProjectTasks();
    }

    final Map<String, String> buildRequestParams(int what) {
        Map<String, String> params = new HashMap<>();
        // The same what that picks the parser here tells the server which list to return.
        params.put("pwhat", String.valueOf(what));
        // The project id comes from the host activity, so this cast fails under any other host.
        params.put("p_project_id", String.valueOf(((ViewProjectActivity) getActivity()).project.getProjectId()));
        params.put("token_", SettingsManager.getToken(getActivity()));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(getActivity())));
        params.put("psender", String.valueOf(SettingsManager.getUserId(getActivity())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getActivity())));
        Utils.doNothing("ProjectActivity", params.toString());
        return params;
    }

    /**
     * Offline nothing is sent; the next refresh tries again.
     */
    private void sendRequest(RequestReporter callback) {
        // No indicator is shown and no callback runs, so the current rows stay as they are.
        if (!Utils.isNetworkAvailable(getActivity())) {
            return;
        }

        loadingIndicator.setVisibility(View.VISIBLE);

        // Both listeners wrap the same callback, and its getParams supplies the POST body.
        CustomStringRequest request = new CustomStringRequest(Request.Method.POST, Utils.getProjectsUrl(getActivity()), null,
                new ProjectActivitySuccessListener(this, callback), new ProjectActivityErrorListener(this, callback),
                callback.getParams(getActivity()));
        request.setTag(requestTag);
        // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, the retry count
        // and the backoff multiplier, which gives one retry with no backoff growth.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
        requestQueue.add(request);
    }
}
