/*
 * Lists users in a RecyclerView and lets the user add, edit, view, activate or deactivate, and
 * delete them. loadUsers checks the network, then queues a tagged POST request whose parameters
 * and reply handling come from the given RequestListener, passing through UsersSuccessListener or
 * UsersErrorListener. dataLoaded is set when a list is shown and cleared before any edit screen
 * opens, so onStart fetches again only after an edit. onStop cancels pending requests by their
 * shared tag.
 */
package me.norbebex.android.papion.activities.manage;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.manage.adapter.UsersRecyclerAdapter;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.DialogCustomInput;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

public class ManageUsersActivity extends AppCompatActivity {
    /**
     * Intro view asking the user to add a first member, shown while the list counts as empty.
     */
    @BindView(R.id.add_first_member) View introAddFirstMember;
    @BindView(R.id.btn_no_internet_event) ImageView btnNoInternetEvent;
    @BindView(R.id.layout_no_internet) View layoutNoInternet;
    @BindView(R.id.txt_no_internet) TextView txtNo_internet;
    @BindView(R.id.loading) AVLoadingIndicatorView loadingArchive;
    @BindView(R.id.mCoordinatorLayout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.fab) FloatingActionButton mFabBtn;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private Typeface mediumTypeface,boldTypeface;
    /**
     * Null until the first list arrives. showUsers replaces it on every successful load.
     */
    UsersRecyclerAdapter adapter;
    private RequestQueue requestQueue;
    boolean dataLoaded=false;
    private LinearLayoutManager layoutManager;
    private ManageUsersActivity activity=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_manage_users);
        // Must come before initViews, which sets the add listener on the bound mFabBtn.
        ButterKnife.bind(this);
        initViews();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        if (adapter!=null){
            // A count of 1 counts as empty, matching showIntroIfEmpty. Any other count, such as 4,
            // hides the intro.
            if (adapter.getItemCount() == 1) {
                introAddFirstMember.setVisibility(View.VISIBLE);
            } else introAddFirstMember.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mFabBtn.setOnClickListener(new AddUserClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.mArchiveRecyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // No views of view type 1 are kept for reuse, so each row of that type is created anew.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        mediumTypeface= Typeface.createFromAsset(getAssets(),"fonts/Raleway-Medium.ttf");
        boldTypeface= Typeface.createFromAsset(getAssets(),"fonts/Raleway-Bold.ttf");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelled Volley requests deliver no reply, so pending loads cannot touch this screen
        // after it stops.
        if (requestQueue!=null)
            requestQueue.cancelAll("request_tag_users");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Taken on every start, so loadUsers and onStop use the same queue.
        requestQueue= CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // Only fetches while no list has been shown yet, or after an edit screen was opened.
        if (!dataLoaded)
            fetchUsers();
    }
    private void fetchUsers() {
        loadUsers(new UsersResponseHandler(this));
    }

    void loadUsers(RequestListener callback){
        // Offline, the request is not queued. The retry action holds the same callback so that
        // request can be repeated later.
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            showNoInternet(new UsersRetryAction(this,callback));
        }
        else {
            loadingArchive.setVisibility(View.VISIBLE);
            // Parameters are read from the callback at this moment.
            CustomStringRequest request = new CustomStringRequest(Request.Method.POST, Utils.getManageUrl(getApplicationContext()),null,new UsersSuccessListener(this,callback), new UsersErrorListener(this,callback),callback.getParams(getApplicationContext()));
            Utils.doNothing("MANAGEUSERS","started");
            // Must equal the tag that onStop cancels.
            request.setTag("request_tag_users");
            // Volley's DefaultRetryPolicy takes an initial timeout in milliseconds, a retry count
            // and a backoff multiplier, here 0, 1 and 1.
            request.setRetryPolicy(new DefaultRetryPolicy(0,1,1));
            requestQueue.add(request);
        }
    }

    private void showNoInternet(RefreshAction refreshAction) {
        layoutNoInternet.setVisibility(View.VISIBLE);
        // Replaces any earlier listener, so only the newest retry action is run.
        btnNoInternetEvent.setOnClickListener(new UsersNoInternetClickListener(this,refreshAction));
    }

    void showUsers(ArrayList<User> users) {
        // A fresh adapter each time. Setting dataLoaded keeps onStart from fetching again.
        adapter=new UsersRecyclerAdapter(users,getApplicationContext(),activity,mediumTypeface,boldTypeface);
        recyclerView.setAdapter(adapter);
        dataLoaded=true;
    }
    final Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Form fields: mwhat 600 with the token, user id and company id from SettingsManager, all
        // as strings.
        params.put("mwhat", String.valueOf(600));
        params.put("token_", SettingsManager.getToken(getApplicationContext()));
        params.put("msender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        Utils.doNothing("MANAGEUSERS",params.toString());
        return params;
    }
    /**
     * Builds a confirm dialog for the opposite of the user's current state. message is the status
     * text shown after the toggle.
     */
    public void toggleUserActive(final User user, final int position) {
        final YesNoDialog dialog= YesNoDialog.create(this);
        // message starts as the "active" status text and is switched to "deactive" only for an
        // active user. title is assigned in both branches.
        int message=R.string.user_is_active, title;
        if (user.isActive()){
            message=R.string.user_is_deactive;
            title=R.string.deactive_user;
            dialog.setPositiveButton(R.string.deactive, new ToggleUserStatusClickListener(this,dialog, position,user,message));
            dialog.setMessage(R.string.deactive_user_sms);
        }
        else{
            title=R.string.active_user;
            dialog.setPositiveButton(R.string.active, new ToggleUserStatusClickListener(this,dialog, position,user,message));
            dialog.setMessage(R.string.active_user_sms);
        }
        // Cancel only closes the dialog and leaves the user's state as it was.
        dialog.setNegativeButton(R.string.cancel, new UsersDialogDismissListener(this,dialog));
        dialog.setCancelable(false);
        dialog.setTitle(title);
        dialog.show();
    }
    public void confirmDeleteUser(User user, final int position) {
        // A new password dialog for each call. DeleteUserClickListener keeps it, the position and
        // the user for the request and the reply.
        final DialogCustomInput input= DialogCustomInput.create(this);
        input.setPositiveButton(R.string.delete, new DeleteUserClickListener(this,input, position,user));
        input.setNegativeButton(R.string.cancel, new CancelInputClickListener(this,input));
        input.setCancelable(false);
        input.setTitleText(R.string.delete_user);
        input.setMessageText(R.string.delete_user_sms);
        input.setInputHint(R.string.enter_your_password_hint);
        input.show();
    }

    final void showIntroIfEmpty() {
        // Shows the intro when the count is 0 or 1. Hiding it again is left to onRestart.
        if (adapter.getItemCount()<=1)
            introAddFirstMember.setVisibility(View.VISIBLE);
    }

    public void openProfile(User user) {
        // dataLoaded is left as it is, so returning from a profile does not trigger a new fetch.
        Intent intent=new Intent(getApplicationContext(),ProfileUserActivtiy.class);
        intent.putExtra("user_id_to_view",user.getUserId());
        startActivity(intent);
    }

    public void openEditUser(User user) {
        // Cleared so that onStart refetches after the edit screen closes.
        dataLoaded=false;
        Intent intent=new Intent(getApplicationContext(),EditUserActivity.class);
        // putExtra accepts User here only because it is Parcelable or Serializable.
        intent.putExtra("extra_user_parable",user);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like back, and the superclass still sees the item.
        if (id==android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
