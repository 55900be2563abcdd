/*
 * Screen that lists the user's archived projects and lets one be reactivated. Each start fetches
 * the shared Volley queue and loads the archive through loadArchive, whose RequestHandler argument
 * supplies the POST parameters and interprets the reply. The archive load and the activation both
 * go through it and carry the same request tag, which onStop cancels. The loaded list goes to
 * showProjects, which builds the adapter that the activation handler later edits. When offline, a
 * no-internet panel is shown, and its button reruns the same request.
 */
package me.norbebex.android.papion.activities.archive;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.projects.activityies.adapters.ProjectsRecyclerViewAdapter;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestHandler;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

public class ArchiveActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private RecyclerView archiveRecyclerView;
    private LinearLayoutManager layoutManager;
    private RequestQueue requestQueue;

    /**
     * Fields bound by ButterKnife are package-visible because the binding class assigns them
     * directly; listeners in this package also read them.
     */
    @BindView(R.id.layout_no_internet)
    View layoutNoInternet;
    @BindView(R.id.txt_no_internet)
    TextView txtNo_internet;
    @BindView(R.id.btn_no_internet_event)
    ImageView btnNoInternetEvent;

    @BindView(R.id.mCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loadingArchive;

    /**
     * Null until a successful load calls showProjects; the activation response handler reads and
     * edits its project list.
     */
    ProjectsRecyclerViewAdapter adapter;

    private Typeface regularTypeface, boldTypeface;
    /**
     * The same object as this; handed to the adapter as its activity reference.
     */
    private ArchiveActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Lang.init(getApplicationContext());

        setContentView(R.layout.activity_archive);
        // Must follow setContentView, since the bindings look up views in the content that was
        // just set.
        ButterKnife.bind(this);

        activity = ArchiveActivity.this;

        setupViews();
    }

    private void setupViews(){

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // BACK ARROW
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // RECYCLER VIEW OBJECTS
        archiveRecyclerView = (RecyclerView) findViewById(R.id.mArchiveRecyclerView);
        archiveRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        archiveRecyclerView.setLayoutManager(layoutManager);
        // A pool size of 0 for view type 1 means views of that type are never kept for reuse.
        archiveRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);

        // TYPEFACES
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
    }

    @Override
    public void onStop() {
        super.onStop();

        if (requestQueue != null) {
            // Cancels every pending request with this screen's tag, archive loads and activations
            // alike, so no reply is delivered after the screen stops.
            requestQueue.cancelAll("request_tag_archive");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Fetched on every start before requestArchive, because loadArchive adds to this queue;
        // the archive is reloaded each time the screen starts.
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        requestArchive();
    }

    private void requestArchive(){
        RequestHandler handler = new ArchiveResponseHandler(this);

        loadArchive(handler);
    }

    /**
     * Shared by the archive load and the project activation: the handler decides the request
     * parameters and how the reply is used.
     */
    void loadArchive(RequestHandler handler){
        // Offline case: nothing is sent, and the retry action keeps the same handler, so an
        // activation is retried as an activation.
        if (!Utils.isNetworkAvailable(getApplicationContext())){

            showNoInternet(new RetryLoadHandler(this, handler));
        } else {
            // Hidden again by ArchiveSuccessListener or ArchiveErrorListener when the reply or the
            // failure arrives.
            loadingArchive.setVisibility(View.VISIBLE);

            // The success and error listeners both forward to the same handler, whose getParams
            // supplies the body parameters.
            CustomStringRequest request = new CustomStringRequest(com.android.volley.Request.Method.POST,
                    Utils.getProjectsUrl(getApplicationContext()),
                    null, new ArchiveSuccessListener(this, handler),
                    new ArchiveErrorListener(this, handler),
                    handler.getParams(getApplicationContext()));
            Utils.doNothing("Archive", "started");

            // This is the tag that onStop cancels.
            request.setTag("request_tag_archive");

            // Volley's DefaultRetryPolicy with an initial timeout of 0 ms, 1 retry and a backoff
            // multiplier of 1.
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));

            // ADD REQUEST TO REQUEST QUEUE
            requestQueue.add(request);
        }
    }

    private void showNoInternet(RefreshAction retryListener){
        this.layoutNoInternet.setVisibility(View.VISIBLE);
        // The button retries only if the network is available by the time it is clicked.
        this.btnNoInternetEvent.setOnClickListener(new NoInternetRetryListener(this, retryListener));
    }

    void showProjects(final ArrayList<Project> projects){

        // An empty result still gets one row: a status 3 placeholder with the empty-archive title.
        // The list passed in is changed in place.
        if (projects.size() == 0){
            projects.add(new Project().setStatus(3).setTitle(getString(R.string.empty_archive)));
        }

        // Each load replaces any earlier adapter with a new one.
        adapter = new ProjectsRecyclerViewAdapter(projects, getApplicationContext(), regularTypeface, boldTypeface, activity);
        archiveRecyclerView.setAdapter(adapter);
    }

    /**
     * Request parameters for the archive load; the type code 205 selects the projects request.
     */
    final Map<String, String> buildParams(){
        Map<String,String> params = new HashMap<String, String>();
        // ID FOR PROJECTS REQUEST
        params.put("pwhat", String.valueOf(205));
        params.put("token_", SettingsManager.getToken(getApplicationContext()));
        params.put("psender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        // Appending an empty string turns the company id into text, as String.valueOf does for the
        // other values.
        params.put("psender_company", SettingsManager.getCompanyId(getApplicationContext()) + "");

        Utils.doNothing("Archive", params.toString());
        return params;
    }


    /**
     * Opens the project's detail screen and passes its title and id as extras.
     */
    public void openProject(Project item){

        // CREATE INTENT TO VIEW PROJECT
        Intent intent = new Intent(getApplicationContext(), ViewProjectActivity.class);
        // ADD PROJECT NAME AS EXTRA
        intent.putExtra("extra_project_name", item.getTitle());
        // SEND PROJECT ID AS EXTRA
        intent.putExtra("extra_project_id", item.getProjectId());
        startActivity(intent);
    }

    // enable
    public void confirmActivateProject(Project item, int position){

        // DIALOG TO CONFIRM THE ACTION
        YesNoDialog dialog = YesNoDialog.create(ArchiveActivity.this);
        dialog.setPositiveButton(R.string.active_project, new ActivateProjectClickListener(this, dialog, position, item));
        dialog.setNegativeButton(R.string.cancel, new ActivateDialogCancelListener(this, dialog));
        dialog.setCancelable(false);
        dialog.setTitle(R.string.project_try_active);
        dialog.setMessage(R.string.project_try_active_message);
        dialog.show();

    }

}
