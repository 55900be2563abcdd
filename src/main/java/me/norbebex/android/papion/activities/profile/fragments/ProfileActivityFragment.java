package me.norbebex.android.papion.activities.profile.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.android.volley.RequestQueue;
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
import me.norbebex.android.papion.model.callback.RequestTracker;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

/**
 * Shows one user's activity timeline in a list. Requests are sent under two tags, and both are
 * cancelled in onStop.
 */
public class ProfileActivityFragment extends Fragment {

    public ProfileActivityFragment() {
    }

    public int offset = 0;
	int counter = 0;

    String lastQuery = "";
	ProfileActivityFragment self;
    private RequestQueue requestQueue;
    private Priority priority = Priority.NORMAL;
    private boolean pending = false;

    private LinearLayoutManager layoutManager;
	private RecyclerView recyclerView;

    DashboardRecyclerViewAdapter adapter;

    private static final Object timelineTag = "timeline_request_tag_latest";

	boolean timelineLoading = false;
	int userId = -1;
	int latestId = 0;

	View noInternetLayout;
	ImageView noInternetButton;
	private TextView noInternetText;
	private Typeface regularFont;
	private Typeface boldFont;

	private ImageView viewMoreButton;
	View viewMoreView;

	AVLoadingIndicatorView loadingIndicator;
	private NestedScrollView nestedScrollView;
    private View rootView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ProfileActivityFragment.
     */
    public static ProfileActivityFragment newInstance(int userId) {
        ProfileActivityFragment frag = new ProfileActivityFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView, or the fragment falls back to the
        // signed-in user.
        args.putInt("user_to_view_activity_id", userId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Lang.applyLanguage(getActivity());

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_profile_activity, container, false);

		//Get the id of the user
		userId = SettingsManager.getUserId(getActivity());
		// Defaults to the signed-in user. When arguments are present, their id replaces it, and a
		// missing key reads as 0 rather than -1.
		if (getArguments() != null) {
			userId = getArguments().getInt("user_to_view_activity_id");
			Utils.doNothing("USERSELECTED", getArguments().toString());
			Uri data = getActivity().getIntent().getData();
			if (data != null) {
				Utils.doNothing("USERSELECTED_ID", data.getPathSegments().toString());
			}
		}

		//Get the view group where to show the no internet message and button
		noInternetLayout = rootView.findViewById(R.id.layout_no_internet);
		noInternetText = (TextView) rootView.findViewById(R.id.txt_no_internet);
		noInternetButton = (ImageView) rootView.findViewById(R.id.btn_no_internet_event);

		nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.mNestedScrollView);
        viewMoreButton = (ImageView) rootView.findViewById(R.id.viewmore);
		viewMoreView = rootView.findViewById(R.id.viewmore_view);

        // initViews must run before any timeline load, since requestTimeline and setupAdapter use
        // recyclerView and loadingIndicator.
        initViews(rootView);
        // self is passed to the adapter, so it stays null until the view has been created.
        self = this;
		return rootView;
    }

    /**
     * Init variables
     *
     * @param bundle
     */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (getArguments() != null) {
		}

        // Overrides the NORMAL default. The priority is stored here but is not passed to the
        // request built in requestTimeline.
        priority   = Priority.IMMEDIATE;
    }

    /**
     * Called once the view is created
     *
     * @param view
     * @param bundle
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The listener is attached only after onCreateView, because viewMoreButton is found there.
        setViewMoreListener();
	}

    /**
     * Set listener for view more
     */
    private void setViewMoreListener() {
        viewMoreButton.setOnClickListener(new ProfileTimelineMoreClickListener(this));
    }

    /**
	 * load timeline
	 */
	public void loadTimeline(int typeOfRequest) {
		Utils.doNothing("DASHBOARD TIMELINE", "started");
		// The view-more control stays hidden while a request is in flight.
		viewMoreView.setVisibility(View.INVISIBLE);
		requestTimeline(new TimelineResponseListener(this, typeOfRequest));
	}

	/**
	 * update timeline with new data
     *
	 * @param arrayList
	 */
	void updateTimeline(ArrayList<Dashboard> arrayList) {
		// New items are appended to the adapter. The adapter must already exist, so setupAdapter
		// has to run before the first update.
		adapter.addDashboards(arrayList);
		adapter.notifyDataSetChanged();
	}

    @Override
    public void onStop() {
        super.onStop();
		//Cancel the volley request
		if (requestQueue != null) {
			// Requests are sent with this literal tag, not with timelineTag, so both tags are
			// cancelled.
			requestQueue.cancelAll("timeline_request_tag");
			requestQueue.cancelAll(timelineTag);
		}
	}

    @Override
    public void onStart() {
        super.onStart();
        // The queue is fetched on every start. A load before onStart would hit a null
        // requestQueue.
        requestQueue = CustomVolleyRequestQueue.getInstance(getActivity()).getRequestQueue();
    }

	final void onRequestFailed() {
		//Nothing
	}

	/**
	 * Build the timeline params
	 *
	 * @return timeline params
	 */
	Map<String, String> buildTimelineParams(int typeOfRequest) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uwhat", String.valueOf(typeOfRequest)); //Set the type of query
		params.put("qsender", String.valueOf(userId)); //Set user id
		// Type 106 asks for items newer than latestId, which is 0 on the first load. Any other
		// type pages backwards from the adapter's second item, so the adapter must hold at least
		// two items.
		if (typeOfRequest == 106) {
			//Get latest items starting from a specific post (0 if is the first time)
			params.put("lid", String.valueOf(latestId));
		} else {
			//Get old items starting from a specific post 
			params.put("fid", String.valueOf(adapter.getSecondDashboard().getTimelineId()));
		}
		params.put("lang", String.valueOf(SettingsManager.getLanguage(getActivity()))); //Set user language
		params.put("token_", SettingsManager.getToken(getActivity())); //Set user token
		params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getActivity())));
		Utils.doNothing("DASHBOARD TIMELINE", params.toString());
		return params;
	}


	/**
     * Setup adapter
     *
	 * @param dashboardArrayList
	 */
	void setupAdapter(ArrayList<Dashboard> dashboardArrayList) {
		adapter = new DashboardRecyclerViewAdapter(getActivity(), dashboardArrayList, regularFont, self);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Initialize the view
	 *
	 * @param rootView
	 */
	private void initViews(View rootView) {
		//Take the recycler view
		recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerActivity);
		// Fixed size and disabled nested scrolling let the list scroll inside nestedScrollView
		// instead of on its own.
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

		loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading);

		//Set fonts
		regularFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Medium.ttf");
		boldFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Bold.ttf");
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

	private void setRetryListener(RefreshAction retryListener) {
		// The retry button is attached only when there is no connection. The click handler
		// detaches it again before retrying.
		noInternetButton.setOnClickListener(new RetryClickListener(this, retryListener));
	}

	// Send the timeline request, or wait for a retry when there is no connection
	void requestTimeline(RequestTracker listener) {
		// With no network, no request is sent and the loading indicator is not shown. The load
		// waits for the user to press retry.
		if (Utils.isNetworkAvailable(getActivity())) {
			loadingIndicator.setVisibility(View.VISIBLE);
			// The POST body comes from listener.getParams, which supplies the request parameters.
			CustomStringRequest jsObjRequest = new CustomStringRequest(Request.Method.POST, Utils.getDashboardUrl(getActivity()), null,
					new TimelineSuccessListener(this, listener), new TimelineErrorListener(this, listener), listener.getParams(getActivity())
			);
			Utils.doNothing("DASHBOARD TIMELINE", "started");
			jsObjRequest.setTag("timeline_request_tag");
			// A timeout of 0 with one retry leaves timeouts to Volley's defaults and resends a
			// failed request once.
			jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
			requestQueue.add(jsObjRequest);
		} else {
			setRetryListener(new TimelineRetryListener(this, listener));
		}
	}

	// Open the edit user activity
	public void openEditUserActivity() {
		Intent i = new Intent(getActivity(), EditUserActivity.class);
		startActivity(i);
	}

	//Open create project activity
	public void openCreateProject() {
		Intent i = new Intent(getActivity(), CreateProjectActivity.class);
		startActivity(i);
	}

	//Open the profile with the specified id
	public void openUserProfile(String tag) {
		Intent i = new Intent(getActivity(), ProfileUserActivtiy.class);
		// The tag must be a numeric id, or parseInt throws NumberFormatException. The same holds
		// for openTask and openProject.
		i.putExtra("user_id_to_view", Integer.parseInt(tag));
		startActivity(i);
	}

	//Open a task
	public void openTask(String tag) {
		Intent i = new Intent(getActivity(), ViewTaskActivity.class);
		i.putExtra("id_task_parcable_extra", Integer.parseInt(tag));
		startActivity(i);
	}

	//Open a project
	public void openProject(String tag) {
		Intent i = new Intent(getActivity(), ViewProjectActivity.class);
		i.putExtra("extra_project_id", Integer.parseInt(tag));
		startActivity(i);
	}

}
