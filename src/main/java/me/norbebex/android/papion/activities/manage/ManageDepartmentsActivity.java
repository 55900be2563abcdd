/*
 * Lists departments in a RecyclerView and sends both the list fetch and deletes through one POST
 * endpoint. loadDepartments first checks the network, then queues a tagged Volley request. The
 * given RequestListener supplies that request's parameters and handles its reply, after
 * DepartmentResponseListener or DepartmentErrorListener hides the spinner. dataLoaded is set once
 * a list is shown and cleared before the edit screen opens, and onStart reads it to decide whether
 * to fetch again. All requests share one tag, so onStop can cancel any still pending.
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
import me.norbebex.android.papion.activities.manage.adapter.DepartmentsRecyclerAdapter;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Department;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.DialogCustomInput;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

public class ManageDepartmentsActivity extends AppCompatActivity {
    @BindView(R.id.txt_no_internet) TextView txtNo_internet;
    @BindView(R.id.loading) AVLoadingIndicatorView loadingArchive;
    @BindView(R.id.mCoordinatorLayout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.fab) FloatingActionButton mFabBtn;
    /**
     * Intro view telling the user to add a first department, shown while the list counts as empty.
     */
    @BindView(R.id.add_first_department) View introAddFirstDepartment;
    @BindView(R.id.btn_no_internet_event) ImageView btnNoInternetEvent;
    @BindView(R.id.layout_no_internet) View layoutNoInternet;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private Typeface mediumTypeface,boldTypeface;
    /**
     * Null until the first list is shown. Delete replies change its list in place instead of
     * refetching.
     */
    DepartmentsRecyclerAdapter adapter;
    private RequestQueue requestQueue;
    private LinearLayoutManager layoutManager;
    boolean dataLoaded=false;
    private ManageDepartmentsActivity activity=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_manage_departments);
        // Binding must come before initViews, which sets a listener on the bound mFabBtn.
        ButterKnife.bind(this);
        initViews();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        if (adapter!=null){
            // An item count of 1 is treated as empty here and in showIntroIfEmpty. Unlike that
            // method, this also hides the intro again when the count is anything else, for example
            // 3.
            if (adapter.getItemCount() == 1) {
                introAddFirstDepartment.setVisibility(View.VISIBLE);
            }
            else introAddFirstDepartment.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mFabBtn.setOnClickListener(new OpenEditDepartmentListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.mArchiveRecyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // The recycled pool keeps no views of view type 1, so every row of that type is created
        // anew.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        // Loaded once and handed to each adapter that showDepartments builds.
        mediumTypeface= Typeface.createFromAsset(getAssets(),"fonts/Raleway-Medium.ttf");
        boldTypeface= Typeface.createFromAsset(getAssets(),"fonts/Raleway-Bold.ttf");
    }
    @Override
    public void onStop() {
        super.onStop();
        // Volley does not deliver replies for cancelled requests, so no listener updates this
        // screen after it stops.
        if (requestQueue!=null)
            requestQueue.cancelAll("request_tag_departments");
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so onStop and loadDepartments both use the queue from the same visible
        // period.
        requestQueue= CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // After a successful load, returning to this screen refetches only after an edit screen was
        // opened; deletions update the adapter locally.
        if (!dataLoaded)
            fetchDepartments();
    }
    private void fetchDepartments(){
        loadDepartments(new DepartmentsResponseCallback(this));
    }
    /**
     * Shared by the list fetch and the delete call: the callback supplies the request parameters
     * and handles the reply, so one endpoint serves both.
     */
    void loadDepartments(RequestListener callback){
        // Offline, nothing is queued. The retry action keeps this same callback, so retrying
        // repeats the same kind of request.
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            showNoInternet(new DepartmentRetryCallback(this,callback));
        }
        else {
            loadingArchive.setVisibility(View.VISIBLE);
            // The callback's getParams runs now, while the request is built, not when it is sent.
            CustomStringRequest request = new CustomStringRequest(Request.Method.POST, Utils.getManageUrl(getApplicationContext()),null,new DepartmentResponseListener(this,callback), new DepartmentErrorListener(this,callback),callback.getParams(getApplicationContext()));
            Utils.doNothing("Department","started");
            // Must match the tag that onStop cancels.
            request.setTag("request_tag_departments");
            request.setRetryPolicy(new DefaultRetryPolicy(0,1,1));
            requestQueue.add(request);
        }
    }

    private void showNoInternet(RefreshAction refreshAction) {
        layoutNoInternet.setVisibility(View.VISIBLE);
        // Each call replaces the previous listener, so only the latest retry action can run.
        btnNoInternetEvent.setOnClickListener(new NoInternetRetryClickListener(this,refreshAction));
    }

    void showDepartments(ArrayList<Department> departments) {
        // Each successful load builds a new adapter in place of the old one. Setting dataLoaded
        // stops onStart from fetching again.
        adapter=new DepartmentsRecyclerAdapter(departments,getApplicationContext(),activity,mediumTypeface,boldTypeface);
        recyclerView.setAdapter(adapter);
        dataLoaded=true;
    }
    final Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Form fields: mwhat 607 plus the token, user id and company id from SettingsManager, with
        // the numbers sent as strings.
        params.put("mwhat", String.valueOf(607));
        params.put("token_", SettingsManager.getToken(getApplicationContext()));
        params.put("msender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        Utils.doNothing("Department",params.toString());
        return params;
    }
    public void confirmDeleteDepartment(final Department department, final int position) {
        // A new dialog for each call. The delete listener keeps this dialog, the row position and
        // the department, so the reply can remove exactly that row.
        final DialogCustomInput input= DialogCustomInput.create(this);
        input.setPositiveButton(R.string.delete, new DeleteDepartmentClickListener(this,input, position,department));
        input.setNegativeButton(R.string.cancel, new DialogConfirmListener(this,input));
        input.setCancelable(false);
        input.setTitleText(R.string.delete_department);
        input.setMessageText(R.string.delete_department_msg);
        input.setInputHint(R.string.enter_your_password_hint);
        input.show();
    }

    final void showIntroIfEmpty() {
        // Shows the intro only. onRestart is the one that hides it again.
        if (adapter.getItemCount()<=1)
            introAddFirstDepartment.setVisibility(View.VISIBLE);
    }

    public void openEditDepartment(Department department) {
        // Cleared so that onStart fetches a new list when the edit screen closes.
        dataLoaded=false;
        Intent intent=new Intent(getApplicationContext(),EditDepartmentActivity.class);
        // putExtra takes a Department here only because it is Parcelable or Serializable.
        intent.putExtra("extra_department_parable",department);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button, and the superclass still receives the
        // item.
        if (id==android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
