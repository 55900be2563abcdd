/*
 * Screen for editing an existing project contact, passed in as a parcelable extra, or for creating
 * a new one when no contact is given. onCreate binds the views with ButterKnife and fills the
 * form. Each onStart takes the shared Volley queue and requests the contact types, and onStop
 * cancels every request carrying the contact tag. All server calls go through submitRequest: a
 * RequestListener supplies the POST parameters and handles the outcome, or, when offline, a
 * no-internet panel offers a retry. Going back returns result code 100 once resultChanged is set.
 */
package me.norbebex.android.papion.activities.contacts;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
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
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.ProjectContact;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

public class EditContactActivity extends AppCompatActivity {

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
    @BindView(R.id.edt_name)
    TextInputEditText edtName;
    @BindView(R.id.edt_description)
    TextInputEditText edtDescription;
    @BindView(R.id.spinner_type)
    Spinner spinnerType;
    @BindView(R.id.edt_email)
    TextInputEditText edtEmail;
    @BindView(R.id.edt_phone)
    TextInputEditText edtPhone;
    @BindView(R.id.edt_nipt)
    TextInputEditText edtNipt;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.txt_type)
    TextView txtTypes;
    @BindView(R.id.txt_info)
    TextView txt_info;
    @BindView(R.id.card_view_info)
    CardView card_view_info;

    ProjectContact contact;

    private Toolbar toolbar;
    private RequestQueue requestQueue;
    private Typeface mediumTypeface;
    private Typeface boldTypeface;
    ArrayList<String> typeNames;
    ArrayList<Integer> typeIds;

    /**
     * Regex matching text that contains none of the characters & % $ # @ ! ~. With String.matches,
     * 'abc' passes and 'a&b' fails.
     */
    String invalidCharsPattern = "[^&%$#@!~]*";


    /**
     * Starts at -1, which is not a valid list index.
     */
    int typePosition = -1;


    /**
     * Read by onBackPressed; when this is false, setResult is not called there.
     */
    boolean resultChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so that the layout is inflated after the language change.
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_edit_contact);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setupViews();
        setListeners();

    }

    private void setListeners() {
        spinnerType.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        btnSave.setOnClickListener(new SaveClickListener(this));
    }


    /**
     * Edit mode: writes the form values into the contact received in the extras and sends it with
     * UpdateContactCallback. The contact must not be null here.
     */
    final void updateContact() {
        // typeIds is indexed by the spinner's selected position, so both must hold the types in
        // the same order. With no selection the position is -1 and the lookup throws.
        contact.setType(typeIds.get(spinnerType.getSelectedItemPosition()));
        contact.setName(edtName.getText().toString());
        contact.setDescription(edtDescription.getText().toString());
        contact.setPhone(edtPhone.getText().toString());
        contact.setTaxId(edtNipt.getText().toString());
        contact.setEmail(edtEmail.getText().toString());

        submitRequest(new UpdateContactCallback(this));
    }

    /**
     * Create mode: builds a fresh contact in a local variable, leaving the contact field null, and
     * sends it with CreateContactCallback.
     */
    final void createContact() {
        ProjectContact contact = new ProjectContact();
        contact.setName(edtName.getText().toString());
        contact.setDescription(edtDescription.getText().toString());
        contact.setPhone(edtPhone.getText().toString());
        contact.setTaxId(edtNipt.getText().toString());
        contact.setEmail(edtEmail.getText().toString());
        contact.setType(typeIds.get(spinnerType.getSelectedItemPosition()));

        submitRequest(new CreateContactCallback(this, contact));
    }

    /**
     * True only for zero-length text; a single space counts as not empty.
     */
    boolean isEmpty(TextInputEditText edit) {
        return edit.getText().toString().equals("");
    }

    private void setupViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contact = extras.getParcelable("extra_contact_parable");
        }

        // A non-null contact means edit mode and pre-fills the form. Without one, the info card is
        // shown and both titles switch to create_contact.
        if (contact != null) {
            toolbar.setSubtitle(contact.getName());
            edtName.setText(contact.getName());
            edtDescription.setText(contact.getDescription());
            edtEmail.setText(contact.getEmail());
            edtPhone.setText(contact.getPhone());
            edtNipt.setText(contact.getTaxId());
        } else {
            card_view_info.setVisibility(View.VISIBLE);
            toolbar.setTitle(R.string.create_contact);
            setTitle(R.string.create_contact);
        }
        // createFromAsset throws if a font file is missing from the assets.
        mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");

        edtName.setTypeface(mediumTypeface);
        edtDescription.setTypeface(mediumTypeface);
        edtEmail.setTypeface(mediumTypeface);
        edtPhone.setTypeface(mediumTypeface);
        edtNipt.setTypeface(mediumTypeface);
        txtTypes.setTypeface(mediumTypeface);
        txt_info.setTypeface(mediumTypeface);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routing the Up button through onBackPressed gives it the same result code and
                // exit animation as the back key.
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null) {
            // Cancels by the tag set in submitRequest, so responses are not delivered after the
            // screen stops.
            requestQueue.cancelAll("request_tag_contact");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        requestQueue = CustomVolleyRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        // Runs on every start, so returning to the screen reloads the types.
        fetchContactTypes();
    }

    private void fetchContactTypes() {
        submitRequest(new ContactTypesCallback(this));
    }

    void submitRequest(final RequestListener listener) {

        // When offline, nothing is queued, and the no-internet panel gets an action built around
        // the same listener.
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            showNoInternet(new ReloadTypesAction(this, listener));
        } else {
            loadingArchive.setVisibility(View.VISIBLE);
            // Sent as POST to the manage URL; the listener supplies the parameters and
            // decides how the response and error are handled.
            CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.POST,
                    Utils.getManageUrl(getApplicationContext()),
                    null,
                    new TypesResponseListener(this, listener),
                    new TypesErrorListener(this, listener),
                    listener.getParams(getApplicationContext()));

            Utils.doNothing("Archive", "started");
            customStringRequest.setTag("request_tag_contact");
            // Initial timeout 0 ms, one retry and a backoff multiplier of 1, so the timeout does
            // not grow between attempts.
            customStringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            requestQueue.add(customStringRequest);
        }
    }


    private void showNoInternet(RefreshAction action) {
        layoutNoInternet.setVisibility(View.VISIBLE);
        btnNoInternetEvent.setOnClickListener(new EditNoInternetRetryListener(this, action));
    }

    /**
     * Returns a new map on each call, holding the fixed mwhat value 616 plus the stored token,
     * user id, company id and user role, all as strings.
     */
    final Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("mwhat", String.valueOf(616));
        params.put("token_", SettingsManager.getToken(getApplicationContext()));
        params.put("msender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(getApplicationContext())));

        Utils.doNothing("Archive", params.toString());
        return params;

    }

    @Override
    public void onBackPressed() {
        if (resultChanged)
            setResult(100);
        super.onBackPressed();
        // Runs after super.onBackPressed so the exit uses the right-slide animation instead of the
        // default one.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

}
