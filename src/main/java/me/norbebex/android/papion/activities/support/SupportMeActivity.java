/*
 * Provides a support screen where the user writes a message, picks a category, and posts them to
 * the dashboard URL through the shared Volley queue. The send button leads to submitMessage, which
 * calls sendRequest with a new SupportRequestHandler. When the network is unavailable, sendRequest
 * shows a no-internet layout whose icon retries the same observer. Otherwise it shows the loading
 * indicator and posts a request whose success and error listeners hide the indicator and forward
 * to the observer. Every request is tagged, and onStop cancels all requests with that tag.
 */
package me.norbebex.android.papion.activities.support;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestObserver;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Utils;

public class SupportMeActivity extends AppCompatActivity {

    @BindView(R.id.loading)
    AVLoadingIndicatorView loadingSupport;

    @BindView(R.id.layout_no_internet)
    View layoutNoInternet;

    @BindView(R.id.txt_no_internet)
    TextView txtNo_internet;

    @BindView(R.id.btn_no_internet_event)
    ImageView btnNoInternetEvent;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.edt_message)
    TextInputEditText edtMessage;
    @BindView(R.id.spinner_category)
    Spinner spinnerCategories;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.mCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * The list order sets the spinner positions, and the selected position is sent as the
     * category: 0, 1 or 2.
     */
    private ArrayList<String> categories;

    /**
     * This is null until the first onStart, which is why onStop checks for null. sendRequest
     * relies on onStart having set it.
     */
    private RequestQueue requestQueue;

    private boolean spinnerInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_me);
        ButterKnife.bind(this);
        // set up action bar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // After setSupportActionBar the action bar is present, so the home-as-up call has a
        // target.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // set click listener to send button
        btnSave.setOnClickListener(new SendClickListener(this));

        // add support category
        categories = new ArrayList<>();
        categories.add(getString(R.string.teknike));
        categories.add(getString(R.string.finance));
        categories.add(getString(R.string.other));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null) {
            // This tag must equal the one set in sendRequest, or pending support requests are not
            // cancelled when the screen stops.
            requestQueue.cancelAll("request_tag_supportt");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // get request queue
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                .getRequestQueue();

        if (!spinnerInitialized) {
            // The adapter uses the application context and the categories list built in onCreate.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                    R.layout.simple_spinner_item, categories);

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCategories.setAdapter(adapter);
        }
    }

    /**
     * Each submission creates a new handler, so the params are read from the form at the moment of
     * sending.
     */
    final void submitMessage() {
        sendRequest(new SupportRequestHandler(this));
    }

    void sendRequest(RequestObserver callback) {
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            showNoInternet(new ConnectionRetryHandler(this, callback));
        } else {
            // make animating loading visible
            loadingSupport.setVisibility(View.VISIBLE);
            // The params are computed once, here, from the callback. The message text and category
            // are therefore taken as they stand when the request is built.
            CustomStringRequest request = new CustomStringRequest(Request.Method.POST,
                    Utils.getDashboardUrl(getApplicationContext()),
                    null,
                    new SupportResponseListener(this, callback),
                    new SupportErrorListener(this, callback),
                    callback.getParams(getApplicationContext()));
            Utils.doNothing("SUPPORT", "started");

            request.setTag("request_tag_supportt");
            requestQueue.add(request);
        }
    }

    /**
     * Each call installs a new click listener that carries the given retry action.
     */
    private void showNoInternet(RefreshAction refreshAction) {
        layoutNoInternet.setVisibility(View.VISIBLE);
        btnNoInternetEvent.setOnClickListener(new NoInternetClickListener(this, refreshAction));
    }

    /**
     * Builds the POST form for a support message, using the form fields plus the stored token,
     * user id, role and company id. For example, choosing the second category sends scategory "1".
     */
    final Map<String, String> getRequestParams() {
        // request for support
        HashMap<String, String> map = new HashMap<>();
        map.put("uwhat", String.valueOf(114));
        map.put("stext", String.valueOf(edtMessage.getText().toString()));
        map.put("scategory", String.valueOf(spinnerCategories.getSelectedItemPosition()));

        // sender information
        map.put("token_", SettingsManager.getToken(getApplicationContext()));
        map.put("qsender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        map.put("urol", String.valueOf(SettingsManager.getUserRole(getApplicationContext())));
        map.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        Utils.doNothing("SUPPORT", map.toString());
        return map;
    }

}
