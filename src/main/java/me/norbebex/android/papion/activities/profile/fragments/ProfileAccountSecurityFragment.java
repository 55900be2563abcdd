package me.norbebex.android.papion.activities.profile.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestTracker;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

/**
 * Password change tab. Sends "uwhat" 502 with the old, new and confirm values, using the same
 * request tag as the account tab.
 */
public class ProfileAccountSecurityFragment extends Fragment {
    /**
     * Request queue for all the API calls.
     */
    private com.android.volley.RequestQueue requestQueue;

    private TextView noInternetText;
    ImageView noInternetButton;
    View noInternetLayout;

    AVLoadingIndicatorView loadingView;

    /**
     * Public so the owning activity can read or set it; nothing in this class reads it.
     */
    public int index = 0;

    private int counter = 0;
    TextInputLayout confirmLayout;
    TextView oldPasswordInput, newPasswordInput, confirmPasswordInput;
    private TextView changePasswordText;
    private TextInputLayout oldLayout,newLayout;
    private Button saveButton;

    private Typeface mediumTypeface, boldTypeface;

    private String tag = "";


    public ProfileAccountSecurityFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment ProfileAccountSecurityFragment.
     */
    public static ProfileAccountSecurityFragment newInstance() {
        ProfileAccountSecurityFragment fragment = new ProfileAccountSecurityFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set only here, after onCreateView has bound the views they read.
        setupListeners();
    }

    /**
     * Method that setups all the listener ON views
     */
    private void setupListeners() {
        // The watcher is on the confirm field only, so editing the new password alone triggers no
        // check.
        confirmPasswordInput.addTextChangedListener(new PasswordMatchTextWatcher(this));
        saveButton.setOnClickListener(new ProfileSecurityValidateClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancel the pending update requests
        if (requestQueue != null) {
            // Shares the tag with the account fragment, so stopping this one also cancels that
            // one's pending update.
            requestQueue.cancelAll("update_user_request_tag");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Init the API call manager
        requestQueue = CustomVolleyRequestQueue.getInstance(getActivity()).getRequestQueue();
    }

    /**
     * Method used to trigger an update
     * after this method is called a request for updating will be sent to the API
     */
    final void submitUpdate() {
        sendUpdate(new ProfileSecurityUpdateListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Lang.applyLocale(getActivity());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_account_security, container, false);
        // bindViews must fill the fields before onViewCreated adds the listeners.
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        noInternetLayout = view.findViewById(R.id.layout_no_internet);
        noInternetText = (TextView) view.findViewById(R.id.txt_no_internet);
        noInternetButton = (ImageView) view.findViewById(R.id.btn_no_internet_event);

        saveButton = (Button) view.findViewById(R.id.btn_save);

        oldPasswordInput = (TextView) view.findViewById(R.id.edt_old);
        newPasswordInput = (TextView) view.findViewById(R.id.edt_new_password);
        confirmPasswordInput = (TextView) view.findViewById(R.id.edt_confirm_password);
        changePasswordText = (TextView)view.findViewById(R.id.txtChangePassword);

        confirmLayout = (TextInputLayout)view.findViewById(R.id.til_confirm_password);
        oldLayout = (TextInputLayout)view.findViewById(R.id.til_old);
        newLayout = (TextInputLayout)view.findViewById(R.id.til_new_password);
        loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.loading);

        // The bold typeface is loaded but not applied.
        mediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Bold.ttf");

        oldPasswordInput.setTypeface(mediumTypeface);
        newPasswordInput.setTypeface(mediumTypeface);
        confirmPasswordInput.setTypeface(mediumTypeface);
        confirmLayout.setTypeface(mediumTypeface);
        changePasswordText.setTypeface(mediumTypeface);
        oldLayout.setTypeface(mediumTypeface);
        newLayout.setTypeface(mediumTypeface);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Message to show when an error has occured
     */
    final void showUpdateError() {
        Utils.showSnackbarWithAction(((ProfileUserActivtiy) getActivity()).mCoordinatorLayout, getString(R.string.error_update_user_details), new ProfileSecuritySaveClickListener(this), getString(R.string.retry));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }



    /**
     * Shows no internet version
     */
    private void showNoInternet(RefreshAction retryTracker) {
        //set no internet view visible
        noInternetLayout.setVisibility(View.VISIBLE);
        //set click listener to the 'retry' butotn
        noInternetButton.setOnClickListener(new ProfileSecurityRetryClickListener(this, retryTracker));
    }

    /**
     * Method that returns the appropriate params that will be submitted fot the chosen request
     */
    final Map<String, String> buildUpdateParams() {
        // Builds the password change body; the sender id, language, token and role are added the
        // same way as in the account tab.
        Map<String, String> params = new HashMap<>();
        params.put("uwhat", String.valueOf(502));
        // who is sending this request
        params.put("psender", String.valueOf(SettingsManager.getUserId(getActivity())));
        // The three values go to the server as typed, with no local check here beyond what the
        // watcher and validate listener do.
        params.put("pusrpassword", String.valueOf(oldPasswordInput.getText().toString()));
        params.put("pusrpassword_new", String.valueOf(newPasswordInput.getText().toString()));
        params.put("pusrpassword_old", String.valueOf(confirmPasswordInput.getText().toString()));
        //lang
        params.put("lang", String.valueOf(SettingsManager.getLanguage(getActivity())));
        // User token
        params.put("token_", SettingsManager.getToken(getActivity()));
        // which type of user role has
        params.put("urol", String.valueOf(SettingsManager.getUserRole(getActivity())));

        // Logs the whole map, passwords and token included, through the app's logging helper.
        Utils.doNothing("DASHBOARD TIMELINE", params.toString());
        return params;
    }

    /**
     * Builds the update request
     * based on the referal callback
     */
    void sendUpdate(RequestTracker referal) {
        // check for internet
        if (!Utils.isNetworkAvailable(getActivity())) {
            // show no internet layout
            showNoInternet(new ProfileSecurityRetryListener(this, referal));
        } else {
            loadingView.setVisibility(View.VISIBLE);
            // construct the request url
            String url = Utils.getUserUrl(getActivity());
            // Method 1 is a Volley POST; the body comes from referal.getParams, read once when
            // the request is built.
            CustomStringRequest objectRequest = new CustomStringRequest(1,
                    url,
                    null,
                    new ProfileSecurityResponseListener(this, referal),
                    new ProfileSecurityErrorListener(this, referal),
                    referal.getParams(getActivity())
                    //received params
            );

            Utils.doNothing("DASHBOARD TIMELINE", "started");

            objectRequest.setTag("update_user_request_tag");
            // Retry policy with 0 timeout, 1 retry and backoff 1.0, as passed to Volley's default
            // policy.
            objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, 1, 1.0F));
            // start making the request
            requestQueue.add(objectRequest);
        }
    }
}
