/*
 * Shows the editable account form on the profile screen and sends its changes to the user URL.
 * Which fields appear depends on the stored role: role 1 edits company name, address and website
 * and hides the personal fields, and every other role does the reverse. User JSON arrives through
 * fillFields; if the view does not exist yet it is kept in pendingUser and applied when bindViews
 * runs. sendUpdate posts a request whose params, success and error handling all go through the
 * RequestTracker it is given. The request queue is taken in onStart, and tagged requests are
 * cancelled in onStop.
 */
package me.norbebex.android.papion.activities.profile.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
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

import org.json.JSONObject;

public class ProfileAccountFragment extends Fragment {
    /**
     * Request queue for all the API calls.
     */
    private com.android.volley.RequestQueue requestQueue;

    /**
     * Null until onCreateView inflates the layout; fillFields checks it to decide between writing
     * the inputs now and keeping the JSON for later.
     */
    private View rootView;

    private TextView noInternetText;
    ImageView noInternetButton;
    View noInternetLayout;

    AVLoadingIndicatorView loadingView;
    public int index = 0;
    private int counter = 0;

    // edittext
    TextInputEditText nameInput, surnameInput, emailInput, professionInput, companyNameInput;
    private TextInputEditText phoneInput, educationInput, usernameInput, aboutInput, addressInput, websiteInput;
    private Button updateButton;

    /**
     * User JSON that arrived before the views existed; bindViews applies it once the inputs are
     * bound.
     */
    private JSONObject pendingUser;

    private String tag = "";

    private Typeface mediumTypeface, boldTypeface;


    public ProfileAccountFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment ProfileAccountFragment.
     */
    public static ProfileAccountFragment newInstance() {
        ProfileAccountFragment fragment = new ProfileAccountFragment();

        // The bundle is empty, so getArguments is non-null but carries no values.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Lang.applyLocale(getActivity());
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_profile_account, container, false);

        noInternetLayout = rootView.findViewById(R.id.layout_no_internet);

        noInternetText = (TextView) rootView.findViewById(R.id.txt_no_internet);
        noInternetButton = (ImageView) rootView.findViewById(R.id.btn_no_internet_event);

        // bindViews must run first, because setupListeners needs updateButton and the pending user
        // data needs the bound inputs.
        bindViews(rootView);
        setupListeners();

        return rootView;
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
        // Setting the click listener again here simply replaces the one set in onCreateView with a
        // new instance.
        setupListeners();
    }

    private void setupListeners() {
        // Clicks on the update button go to ProfileAccountEmailClickListener, which is handed this
        // fragment.
        updateButton.setOnClickListener(new ProfileAccountEmailClickListener(this));
    }

    /**
     * Sends the request that updates the account details
     */
    final void submitUpdate() {
        // Each call builds a fresh ProfileAccountUpdateListener, which supplies the request params
        // and receives the success or error callback.
        sendUpdate(new ProfileAccountUpdateListener(this));
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancel the pending update requests
        if (requestQueue != null) {
            // Only requests carrying the tag set in sendUpdate are cancelled;
            // ProfileAccountSecurityFragment tags its updates with the same string.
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
     * Message to show when an error has occured
     */
    final void showUpdateError() {
        // The cast requires the host activity to be ProfileUserActivtiy, since the snackbar is
        // attached to its coordinator layout. The retry action goes through
        // ProfileAccountSaveClickListener.
        Utils.showSnackbarWithAction(((ProfileUserActivtiy) getActivity()).mCoordinatorLayout, getString(R.string.error_update_user_details), new ProfileAccountSaveClickListener(this), getString(R.string.retry));
    }


    /**
     * Method that returns the appropriate params that will be submitted fot the chosen request
     */
    final Map<String, String> buildUpdateParams() {
        Map<String, String> params = new HashMap<>();
        // The account form sends 501 here, while the security form sends 502 to the same user URL.
        params.put("uwhat", String.valueOf(501));
        // who is sending this request
        params.put("psender", String.valueOf(SettingsManager.getUserId(getActivity())));
        // User company ID
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getActivity())));
        // Role 1 edits the company details instead of the personal ones
        if (SettingsManager.getUserRole(getActivity()) == 1) {
            params.put("pusremail", String.valueOf(emailInput.getText().toString()));
            params.put("pusrphone", String.valueOf(phoneInput.getText().toString()));
            params.put("pcmpname", String.valueOf(companyNameInput.getText().toString()));
            params.put("pcmpaddress", String.valueOf(addressInput.getText().toString()));
            params.put("pcmpwebsite", String.valueOf(websiteInput.getText().toString()));
        } else {
            params.put("pusrname", String.valueOf(nameInput.getText().toString()));
            params.put("pusrsurname", String.valueOf(surnameInput.getText().toString()));
            params.put("pusremail", String.valueOf(emailInput.getText().toString()));
            params.put("pusrprofession", String.valueOf(professionInput.getText().toString()));
            params.put("pusrphone", String.valueOf(phoneInput.getText().toString()));
            params.put("pusreducation", String.valueOf(educationInput.getText().toString()));
            params.put("pusrabout", String.valueOf(aboutInput.getText().toString()));
        }
        // Username, language, token and role are added after either branch, so they are always
        // present.
        params.put("pusrusername", String.valueOf(usernameInput.getText().toString()));
        params.put("lang", String.valueOf(SettingsManager.getLanguage(getActivity())));
        // User token
        params.put("token_", SettingsManager.getToken(getActivity()));
        // which type of user role has
        params.put("urol", String.valueOf(SettingsManager.getUserRole(getActivity())));

        Utils.doNothing("PROFILE ACCOUNT", params.toString());
        return params;
    }


    private void bindViews(View view) {
        nameInput = (TextInputEditText) view.findViewById(R.id.edt_name);
        surnameInput = (TextInputEditText) view.findViewById(R.id.edt_surname);
        emailInput = (TextInputEditText) view.findViewById(R.id.edt_email);
        professionInput = (TextInputEditText) view.findViewById(R.id.edt_profession);
        phoneInput = (TextInputEditText) view.findViewById(R.id.edt_phone);
        educationInput = (TextInputEditText) view.findViewById(R.id.edt_education);
        usernameInput = (TextInputEditText) view.findViewById(R.id.edt_username);
        aboutInput = (TextInputEditText) view.findViewById(R.id.edt_about);
        websiteInput = (TextInputEditText) view.findViewById(R.id.edt_website);
        companyNameInput = (TextInputEditText) view.findViewById(R.id.edt_cmpname);
        addressInput = (TextInputEditText) view.findViewById(R.id.edt_address);
        updateButton = (Button) view.findViewById(R.id.btn_update);
        loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.loading);

        // The containers are found by tag, so the layout must carry each of these exact tags; a
        // missing tag returns null and setVisibility throws.
        if (SettingsManager.getUserRole(getActivity()) == 1) {
            view.findViewWithTag("view_surname").setVisibility(View.GONE);
            view.findViewWithTag("view_name").setVisibility(View.GONE);
            view.findViewWithTag("view_profession").setVisibility(View.GONE);
            view.findViewWithTag("view_education").setVisibility(View.GONE);
            view.findViewWithTag("view_about").setVisibility(View.GONE);
        } else {
            view.findViewWithTag("view_website").setVisibility(View.GONE);
            view.findViewWithTag("view_cmp_name").setVisibility(View.GONE);
            view.findViewWithTag("view_address").setVisibility(View.GONE);
        }

        // Both typefaces are loaded from assets on every bindViews call, and only the medium one
        // is applied to the inputs below.
        mediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Bold.ttf");


        nameInput.setTypeface(mediumTypeface);
        surnameInput.setTypeface(mediumTypeface);
        emailInput.setTypeface(mediumTypeface);
        professionInput.setTypeface(mediumTypeface);
        phoneInput.setTypeface(mediumTypeface);
        usernameInput.setTypeface(mediumTypeface);
        educationInput.setTypeface(mediumTypeface);
        websiteInput.setTypeface(mediumTypeface);
        companyNameInput.setTypeface(mediumTypeface);
        addressInput.setTypeface(mediumTypeface);
        aboutInput.setTypeface(mediumTypeface);


        // This runs after rootView is set in onCreateView, so JSON held in pendingUser is written
        // to the inputs here. A missing key throws partway through, is printed, and leaves the
        // fields filled so far in place.
        try {
            if (pendingUser != null)
                fillFields(pendingUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Shows no internet version
     */
    private void showNoInternet(RefreshAction retryAction) {
        noInternetLayout.setVisibility(View.VISIBLE);
        //set click listener to the 'retry' button
        noInternetButton.setOnClickListener(new ProfileAccountRetryClickListener(this, retryAction));
    }

    /**
     * Builds the update request
     * based on the referal callback
     */
    void sendUpdate(RequestTracker referal) {
        // check for internet
        if (!Utils.isNetworkAvailable(getActivity())) {
            // show no internet layout
            showNoInternet(new ProfileAccountRetryListener(this, referal));
        } else {
            // The loading indicator is shown before the request is built, and nothing in this
            // method hides it again.
            loadingView.setVisibility(View.VISIBLE);
            // construct the request url
            String url = Utils.getUserUrl(getActivity());
            // Method 1 is a Volley POST; the body comes from referal.getParams, read once when
            // the request is built.
            CustomStringRequest objectRequest = new CustomStringRequest(1,
                    url,
                    null,
                    new ProfileAccountResponseListener(this, referal),
                    new ProfileAccountErrorListener(this, referal),
                    referal.getParams(getActivity())
                    //received params
            );

            // Utils.doNothing is called with a fixed label just before the request is queued.
            Utils.doNothing("PROFILE ACCOUNT", "started");

            // This tag is what onStop cancels, so a send still pending when the fragment stops is
            // dropped.
            objectRequest.setTag("update_user_request_tag");
            // The initial timeout is 0 ms, with one retry and a backoff multiplier of 1.0, so a
            // retry keeps the same timeout (0 + 0 × 1.0 = 0).
            objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, 1, 1.0F));
            // start making the request
            requestQueue.add(objectRequest);
        }
    }

    /**
     * Writes the role's fields from the JSON when the view exists, and otherwise stores the JSON
     * for bindViews. getString throws on any missing key, leaving the earlier fields already set.
     */
    public void fillFields(JSONObject jsonObject) throws Exception {
        if (rootView != null) {
            // Role 1 reads name, website, phone, email, location and username. For example,
            // "location" fills the address input and "name" fills the company-name input.
            if (SettingsManager.getUserRole(getActivity()) == 1) {
                companyNameInput.setText(jsonObject.getString("name"));
                websiteInput.setText(jsonObject.getString("website"));
                phoneInput.setText(jsonObject.getString("phone"));
                emailInput.setText(jsonObject.getString("email"));
                addressInput.setText(jsonObject.getString("location"));
                usernameInput.setText(jsonObject.getString("username"));
            } else {
                // Other roles read name, surname, phone, email, education, profession, username
                // and about, one per input.
                nameInput.setText(jsonObject.getString("name"));
                surnameInput.setText(jsonObject.getString("surname"));
                phoneInput.setText(jsonObject.getString("phone"));
                emailInput.setText(jsonObject.getString("email"));
                educationInput.setText(jsonObject.getString("education"));
                professionInput.setText(jsonObject.getString("profession"));
                usernameInput.setText(jsonObject.getString("username"));
                aboutInput.setText(jsonObject.getString("about"));
            }
        } else {
            // Only the latest JSON is kept; a second call before the view exists replaces the
            // first.
            pendingUser = jsonObject;
            Utils.doNothing("fdsf", "view = null");
        }
    }
}
