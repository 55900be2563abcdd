/*
 * Lists the members subscribed to a task and lets permitted users manage them. loadMembers and
 * reloadMembers send a POST with a MembersCallback, and setItems replaces the list with the
 * result, adding a placeholder row when it is empty. The edit and add buttons are shown to admins
 * and to the task's assigned user. Removing a member goes through a yes/no dialog, after which
 * unsubscribeMember sends a RemoveMemberCallback request. All requests share requestTag and are
 * cancelled in onStop.
 */
package me.norbebex.android.papion.activities.tasks.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.activities.projects.activityies.adapters.ActivityRecyclerViewAdapter;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Member;
import me.norbebex.android.papion.model.PermissionUtils;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

public class TaskFollowersFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Same string as TaskActivityFragment's tag, so on one queue, stopping either fragment cancels
     * both fragments' requests.
     */
    private static String requestTag = "request_tag_task_activity";
    private LinearLayoutManager layoutManager;
    private Typeface mediumTypeface;
    private Typeface boldTypeface;
    private RequestQueue requestQueue;
    TaskFollowersFragment thisFragment;


    ActivityRecyclerViewAdapter adapter;
    AVLoadingIndicatorView loadingIndicator;
    private final int viewTypeFirst = 1;
    private final int viewTypeSecond = 2;
    private final int viewTypeThird = 3;
    /**
     * initViews and updateEmptyState only ever make these visible, except that updateEmptyState
     * hides editButton on an empty list. Their starting visibility comes from the layout.
     */
    private TextView editButton;
    private TextView addSubscribersButton;


    public static TaskFollowersFragment newInstance() {

        // get params from arguments
        TaskFollowersFragment fragment = new TaskFollowersFragment();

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
     * Needs an attached ViewTaskActivity with a non-null task. Buttons are shown when
     * PermissionUtils.isAdmin is true or the assigned user's id equals the signed-in user's id.
     * With no assigned user and no admin rights, they keep the layout's visibility.
     */
    private void initViews(View rootView) {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecycler);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading);
        editButton = (TextView) rootView.findViewById(R.id.edt_edit);
        addSubscribersButton = (TextView) rootView.findViewById(R.id.edt_add_sucbscribers);

        layoutManager = new LinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);


        mediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Bold.ttf");

        if (PermissionUtils.isAdmin(getActivity())) {
            addSubscribersButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
        } else if (((ViewTaskActivity) getActivity()).task.getAssigned() != null) {
            if (((ViewTaskActivity) getActivity()).task.getAssigned().getUserId() == SettingsManager.getUserId(getActivity())) {
                addSubscribersButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
            }

        }

        adapter = new ActivityRecyclerViewAdapter(new ArrayList(), getActivity(), mediumTypeface, boldTypeface, thisFragment);
        recyclerView.setAdapter(adapter);


        editButton.setOnClickListener(new SelectAllMembersListener(this));
        addSubscribersButton.setOnClickListener(new OpenMembersDialogListener(this));

    }


    /**
     * Clears first, so each load replaces the list and drops any earlier placeholder row. The
     * count passed on is that of the new items alone, so an empty result leads to a placeholder.
     */
    public void setItems(ArrayList<RecyclerItem> items) {
        adapter.getItems().clear();
        adapter.addItems(items);
        updateEmptyState(items.size());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling stops Volley from delivering this fragment's responses after onStop.
        if (requestQueue != null) {
            requestQueue.cancelAll(requestTag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // sendRequest needs this set, so members load only after onStart.
        requestQueue = CustomVolleyRequestQueue.getInstance(getActivity()).getRequestQueue();
    }

    boolean hasLoaded = false;

    /**
     * Resets the guard so a request is sent even after an earlier load, network permitting.
     */
    public void reloadMembers() throws Exception {
        hasLoaded = false;
        loadMembers();
    }

    public void loadMembers() throws Exception {

        // While hasLoaded is false, each call sends a new request.
        if (!hasLoaded) {
            sendRequest(new MembersCallback(this));
        }

    }

    final void onReady() {

    }

    /**
     * Same fields as the activity feed request but with request kind 326. Requires the host task
     * to be non-null.
     */
    final Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("twhat", String.valueOf(326));
        params.put("ttask_id", String.valueOf(((ViewTaskActivity) getActivity()).task.getTaskId()));
        params.put("token_", SettingsManager.getToken(getActivity()));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(getActivity())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getActivity())));
        Utils.doNothing("Taskactivity", params.toString());
        return params;
    }

    /**
     * Returns silently when offline, so the callback is never called. Otherwise it shows the
     * loading indicator, builds the callback's parameters immediately and POSTs them to the task
     * URL under requestTag.
     */
    private void sendRequest(RequestReporter callback) {
        if (!Utils.isNetworkAvailable(getActivity())) {
            return;
        }

        loadingIndicator.setVisibility(View.VISIBLE);

        String url = Utils.getTaskUrl(getActivity());

        CustomStringRequest empty = new CustomStringRequest(Request.Method.POST, url, null, new MembersSuccessListener(this, callback),
                new MembersErrorListener(this, callback), callback.getParams(getActivity()));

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

    /**
     * The profile screen receives the id under the extra key user_id_to_view.
     */
    public void openUserProfile(int id) {
        Intent profile = new Intent(getActivity(), ProfileUserActivtiy.class);
        profile.putExtra("user_id_to_view", id);
        startActivity(profile);
    }

    /**
     * Sends nothing itself. The positive button's ConfirmRemoveMemberListener gets the member,
     * list position and dialog, and the negative button's CancelDialogListener gets the dialog.
     * The message is the unsubscribeuserfromtask string formatted with the member's name.
     */
    public void confirmUnsubscribe(Member member, int position) {

        final YesNoDialog yesNoDialog = YesNoDialog.create((ViewTaskActivity) getActivity());
        yesNoDialog.setTitle(R.string.unsubscribeuser);
        yesNoDialog.setMessage(String.format(getResources().getString(R.string.unsubscribeuserfromtask), member.getName()));
        yesNoDialog.setPositiveText(R.string.yes);
        yesNoDialog.setNegativeText(R.string.no);
        yesNoDialog.setPositiveListener(new ConfirmRemoveMemberListener(this, member, position, yesNoDialog));
        yesNoDialog.setNegativeListener(new CancelDialogListener(this, yesNoDialog));
        yesNoDialog.show();
    }

    /**
     * RemoveMemberCallback carries the list position and member, and supplies the request
     * parameters through getParams.
     */
    final void unsubscribeMember(Member member, int position) {

        RequestReporter callback = new RemoveMemberCallback(this, position, member);
        sendRequest(callback);
    }

    /**
     * For a non-empty list without admin or assignee rights, both buttons keep their current
     * visibility. The rights check is the same one initViews makes.
     */
    final void updateEmptyState(int size) {
        // Empty list: show the empty state item and hide the edit button
        if (size == 0) {
            adapter.getItems().add(new RecyclerItem(507).setSubtitle(getString(R.string.no_members_task)));
            adapter.notifyDataSetChanged();
            editButton.setVisibility(View.GONE);
        } else if (PermissionUtils.isAdmin(getActivity())
                || (((ViewTaskActivity) getActivity()).task.getAssigned() != null
                && ((ViewTaskActivity) getActivity()).task.getAssigned().getUserId() == SettingsManager.getUserId(getActivity()))) {
            // Current user is admin or task owner, so show edit/add buttons
            editButton.setVisibility(View.VISIBLE);
            addSubscribersButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Form fields for removing a member are request kind 321, the host task id, member.getId() as
     * the user and subscribe parameter 200. The token, role, user id and company id come from
     * SettingsManager.
     */
    public Map<String, String> buildUnsubscribeParams(Member member) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("twhat", String.valueOf(321));
        params.put("ttask_id", String.valueOf(((ViewTaskActivity) getActivity()).task.getTaskId()));
        params.put("ttask_user_id", String.valueOf(member.getId()));
        params.put("ttask_subscribe_param", String.valueOf(200));
        params.put("token_", SettingsManager.getToken(getActivity()));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(getActivity())));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(getActivity())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getActivity())));
        Utils.doNothing("Params", params.toString());
        return params;
    }
}
