/*
 * Lists the user's contacts and lets them be added, edited and deleted, with every server call
 * made through requestContacts. onCreate binds views and sets up the toolbar, FAB and
 * RecyclerView; onStart fetches the shared Volley queue and loads the list unless contactsLoaded
 * is true, and onStop cancels every request tagged request_tag_contacts. A RequestListener
 * supplies each request's params and handles its reply, so loading and deleting share one URL, tag
 * and loading indicator. Opening the editor clears contactsLoaded, so the list is fetched again
 * when this activity next starts.
 */
package me.norbebex.android.papion.activities.contacts;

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
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.contacts.adapter.ContactsAdapter;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.ProjectContact;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

public class ManageContactsActivity extends AppCompatActivity {

    @BindView(R.id.layout_no_internet)
    View layoutNoInternet;
    @BindView(R.id.add_first_contact)
    View introAddFirstContact;
    @BindView(R.id.txt_no_internet)
    TextView txtNo_internet;
    @BindView(R.id.btn_no_internet_event)
    ImageView btnNoInternetEvent;
    @BindView(R.id.mCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    private Toolbar toolbar;
    @BindView(R.id.fab)
    FloatingActionButton mFabBtn;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loadingArchive;

    private ManageContactsActivity thisActivity;

    private RecyclerView recyclerView;
    ContactsAdapter contactsAdapter;
    /**
     * False until showContacts runs; cleared by AddContactClickListener and openEditContact so
     * that onStart reloads after returning from the editor.
     */
    boolean contactsLoaded = false;
    /**
     * Created in initViews during onCreate, before onStart can load contacts, so they are set by
     * the time showContacts hands them to the adapter.
     */
    private Typeface mediumFont, boldFont;

    private LinearLayoutManager layoutManager;
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.init(getApplicationContext());
        setContentView(R.layout.activity_manage_contacts);

        ButterKnife.bind(this);

        thisActivity = this;

        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The adapter exists only after a successful load. An item count of exactly 1 shows the
        // intro; LoadContactsCallback always appends one empty entry after the contacts.
        if (contactsAdapter != null) {
            if (contactsAdapter.getItemCount() == 1) {
                introAddFirstContact.setVisibility(View.VISIBLE);
            } else {
                introAddFirstContact.setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mFabBtn.setOnClickListener(new AddContactClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.mArchiveRecyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // Keeps no recycled views of view type 1 in the pool, so such rows are never taken from
        // it.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);

        mediumFont = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
        boldFont = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
    }


    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null) {
            // Cancels load and delete requests alike, since both carry this tag; Volley then
            // delivers no reply to their listeners.
            requestQueue.cancelAll("request_tag_contacts");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Volley
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        // requestQueue must already be set above, because requestContacts adds to it.
        if (!contactsLoaded) {
            loadContacts();
        }
    }

    private void loadContacts() {
        requestContacts(new LoadContactsCallback(this));
    }

    /**
     * Sends a POST for any RequestListener. Without a network it shows the no-internet layout,
     * whose retry repeats this call with the same callback; otherwise it shows the loading
     * indicator and queues the request, whose Volley listeners hide the indicator and forward to
     * the callback.
     */
    void requestContacts(RequestListener callback) {
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            showNoInternet(new ReloadContactsAction(this, callback));
        } else {
            loadingArchive.setVisibility(View.VISIBLE);
            // Method 1 is Volley's POST
            CustomStringRequest request = new CustomStringRequest(1, Utils.getManageUrl(getApplicationContext()), null, new LoadContactsResponseListener(this, callback), new LoadContactsErrorListener(this, callback), callback.getParams(getApplicationContext()));
            Utils.doNothing("Contacts", "started");

            request.setTag("request_tag_contacts");
            // DefaultRetryPolicy arguments are initial timeout 0 ms, one retry and backoff
            // multiplier 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            requestQueue.add(request);
        }
    }

    /**
     * Each call installs a new retry listener that replaces any earlier one, so only the latest
     * pending action runs.
     */
    private void showNoInternet(RefreshAction action) {
        layoutNoInternet.setVisibility(View.VISIBLE);

        btnNoInternetEvent.setOnClickListener(new ManageNoInternetRetryListener(this, action));
    }

    void showContacts(ArrayList<ProjectContact> contacts) {
        contactsAdapter = new ContactsAdapter(contacts, getApplicationContext(), thisActivity, mediumFont, boldFont);
        recyclerView.setAdapter(contactsAdapter);
        contactsLoaded = true;
    }

    /**
     * Params for the list request: operation code 612 under mwhat, plus the stored token, user id,
     * company id and user role from SettingsManager.
     */
    final Map<String, String> buildContactsParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("mwhat", String.valueOf(612));
        params.put("token_", SettingsManager.getToken(getApplicationContext()));
        params.put("msender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(getApplicationContext())));

        Utils.doNothing("Contacts", params.toString());

        return params;
    }

    /**
     * Not cancelable, so only the two buttons close it; position is the adapter index later
     * removed on a successful delete.
     */
    public void confirmDelete(ProjectContact contact, int position) {
        final YesNoDialog dialog = YesNoDialog.create(this);
        dialog.setPositiveButton(R.string.delete, new DeleteConfirmClickListener(this, dialog, position, contact));
        dialog.setNegativeButton(R.string.cancel, new DialogDismissListener(this, dialog));
        dialog.setCancelable(false);
        dialog.setTitle(R.string.delete_contact);
        dialog.setMessage(R.string.delete_contact_msg);
        dialog.show();
    }

    /**
     * Only ever shows the intro, never hides it; with the appended empty entry, a count of at most
     * 1 means no real contacts remain. It needs contactsAdapter to be set.
     */
    final void updateIntroVisibility() {
        if (contactsAdapter.getItemCount() <= 1) {
            introAddFirstContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the contact to EditContactActivity under extra_contact_parable and clears
     * contactsLoaded so the list reloads when this activity starts again.
     */
    public void openEditContact(ProjectContact contact) {
        contactsLoaded = false;

        Intent intent = new Intent(getApplicationContext(), EditContactActivity.class);
        intent.putExtra("extra_contact_parable", contact);

        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts like the back button; super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
