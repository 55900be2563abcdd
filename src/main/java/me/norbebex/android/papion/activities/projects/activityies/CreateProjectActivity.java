/*
 * New-project form. The deadline is picked with a date dialog and then a time dialog, and the
 * priority comes from a reusable sheet with one tick per level. The client list is loaded on every
 * start. Loading the clients and creating the project share sendRequest: each passes a
 * RequestReporter that supplies the POST parameters and is handed to the success and error
 * listeners. Both use requestTag, so onStop cancels whichever is pending. Small listener classes
 * call back into the package-level final methods.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.PermissionUtils;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

/**
 * The new-project form: name, description, deadline, priority and client. Creating sends it to
 * the projects path and, on success, opens the new project's board. Leaving asks first while
 * confirmOnBack holds.
 */
public class CreateProjectActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    EditText edtProjectName;
    EditText edtProjectDesc;
    TextView txtProjectDeadline;
    TextView txtProjectPriority;
    /**
     * The colour swatch beside the priority text; setPriority tints it, and a tap on it opens the
     * priority sheet.
     */
    View viewProjectPriorityColor;
    Spinner spinnerContacts;
    TextView txtCreateContact;
    AVLoadingIndicatorView mLoading;
    CoordinatorLayout mCoordinatorLayout;

    /**
     * Sheet content inflated once in setupViews and placed into a new dialog each time the
     * priority choice opens.
     */
    View bottomSheetContent;
    ImageView highPriorityTick;
    ImageView mediumPriorityTick;
    ImageView lowPriorityTick;

    /**
     * onItemSelected maps a spinner position straight to an index in this list, so its order must
     * match the spinner's entries. While it is null, every selection counts as no client.
     */
    ArrayList<Integer> contactIds;
    ArrayList<String> contactNames;
    /** Id of the chosen client, -1 for none. */
    int selectedContact = -1;
    /**
     * One tag for both the client load and the creation request, so a single cancelAll in onStop
     * stops either one.
     */
    String requestTag = "request_tag_create_project";

    /** The form is editable from the start. */
    boolean editMode = true;
    /**
     * While true, back and up ask before leaving; when false, back leaves at once.
     */
    boolean confirmOnBack = true;
    /**
     * Level 3 is low, matching the low priority that onCreate shows and ticks.
     */
    int priority = 3;
    int year;
    int month;
    int day;
    int hour;
    int minute;

    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_create_project);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setupViews must run first, because setupListeners attaches to the views it finds, the
        // sheet's rows included.
        setupViews();
        setupListeners();
        // The form opens on low priority. Only the low tick is made visible here, so it matches
        // the level set.
        setPriority(R.color.priority_low, R.string.priority_low, 3);
        lowPriorityTick.setVisibility(View.VISIBLE);
    }

    private void setupViews() {
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.mCoordinatorLayout);
        edtProjectName = (EditText) findViewById(R.id.project_name);
        edtProjectDesc = (EditText) findViewById(R.id.project_desc);
        txtProjectDeadline = (TextView) findViewById(R.id.project_deadline);
        txtProjectPriority = (TextView) findViewById(R.id.project_priority_txt);
        viewProjectPriorityColor = findViewById(R.id.project_priority_color);
        spinnerContacts = (Spinner) findViewById(R.id.spinner_contact);
        txtCreateContact = (TextView) findViewById(R.id.txt_create_contact);
        mLoading = (AVLoadingIndicatorView) findViewById(R.id.loading);

        // Both typefaces are loaded from the app's assets; the deadline and client views keep
        // their layout fonts.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
        edtProjectName.setTypeface(typeface);
        edtProjectDesc.setTypeface(typeface);
        txtProjectPriority.setTypeface(typeface);

        // The priority choice is the about-project sheet, shown in a dialog.
        bottomSheetContent = getLayoutInflater().inflate(R.layout.bottom_sheet_about_project, null);
        // The ticks live in the inflated sheet, not in the activity's layout, so they are looked
        // up on bottomSheetContent.
        highPriorityTick = (ImageView) bottomSheetContent.findViewById(R.id.project_high_priority_tick);
        mediumPriorityTick = (ImageView) bottomSheetContent.findViewById(R.id.project_medium_priority_tick);
        lowPriorityTick = (ImageView) bottomSheetContent.findViewById(R.id.project_low_priority_tick);
        // Each priority row's swatch gets the same colour that setPriority later gives the form's
        // swatch for that level.
        Utils.tintBackground(bottomSheetContent.findViewById(R.id.project_high_priority_view), R.color.priority_high, getApplicationContext());
        Utils.tintBackground(bottomSheetContent.findViewById(R.id.project_medium_priority_view), R.color.priority_medium, getApplicationContext());
        Utils.tintBackground(bottomSheetContent.findViewById(R.id.project_low_priority_view), R.color.priority_low, getApplicationContext());

        // Only owners may add clients, as on the about-project screen.
        txtCreateContact.setVisibility(PermissionUtils.isOwner(getApplicationContext()) ? View.VISIBLE : View.GONE);
    }

    private void setupListeners() {
        findViewById(R.id.btn_create_project).setOnClickListener(new CreateProjectClickListener(this));
        findViewById(R.id.btn_create).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.btn_clear_deadline).setOnClickListener(new ClearDeadlineClickListener(this));
        txtCreateContact.setOnClickListener(new AddContactClickListener(this));
        // The priority text and its colour swatch each open the sheet, through separate listener
        // instances.
        txtProjectPriority.setOnClickListener(new CreateProjectActionClickListener(this));
        viewProjectPriorityColor.setOnClickListener(new CreateProjectActionClickListener(this));
        txtProjectDeadline.setOnClickListener(new DeadlinePickClickListener(this));
        spinnerContacts.setOnItemSelectedListener(this);

        // Each row of the sheet has its own listener for one priority level.
        bottomSheetContent.findViewById(R.id.priority_high_view_row).setOnClickListener(new PriorityHighClickListener(this));
        bottomSheetContent.findViewById(R.id.priority_medium_view_row).setOnClickListener(new PriorityMediumClickListener2(this));
        bottomSheetContent.findViewById(R.id.priority_low_view_row).setOnClickListener(new PriorityLowClickListener2(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The queue must exist before loadContacts, which sends through it.
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // Loaded on every start, so a client added on the contact screen is offered on return.
        loadContacts();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null) {
            requestQueue.cancelAll(requestTag);
        }
    }

    /**
     * A client load is a normal sendRequest with ContactsLoadCallback, so it shows the same
     * loading indicator and needs network like the creation does.
     */
    private void loadContacts() {
        sendRequest(new ContactsLoadCallback(this), requestTag);
    }

    final void createProject() {
        // Sends the client currently chosen in the spinner, or -1, under the activity's own tag.
        submitProject(selectedContact, requestTag);
    }

    /**
     * Sends the form with the given client (-1 for none) under the given request tag. A project
     * needs a name.
     */
    final void submitProject(int contact, String tag) {
        // trim() makes a name of only spaces count as empty; the field shows the error and nothing
        // is sent.
        if (edtProjectName.getText().toString().trim().isEmpty()) {
            edtProjectName.setError(getString(R.string.project_name_empty));
            return;
        }
        // buildParams reads p_client from selectedContact, so the client passed in is stored
        // before the request is built.
        selectedContact = contact;
        sendRequest(new CreateProjectResponseHandler(this), tag);
    }

    private void sendRequest(RequestReporter callback, String tag) {
        // Offline, only a snackbar appears: no loading indicator and no request.
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            Utils.showSimpleSnackbar(mCoordinatorLayout, getString(R.string.nointernet));
            return;
        }
        // The indicator is shown before the request is queued.
        mLoading.setVisibility(View.VISIBLE);
        CustomStringRequest request = new CustomStringRequest(Request.Method.POST, Utils.getProjectsUrl(getApplicationContext()),
                null, new CreateProjectSuccessListener(this, callback), new CreateProjectErrorListener(this, callback),
                callback.getParams(getApplicationContext()));
        request.setTag(tag);
        // Volley's DefaultRetryPolicy arguments are the initial timeout in ms, the number of
        // retries and the backoff multiplier: here 0, 1 and 1.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue.add(request);
    }

    /**
     * Shows the chosen priority on the form and keeps its level (1 high, 2 medium, 3 low).
     */
    final void setPriority(int colorRes, int stringRes, int level) {
        txtProjectPriority.setText(getString(stringRes));
        Utils.tintBackground(viewProjectPriorityColor, colorRes, getApplicationContext());
        priority = level;
    }

    /**
     * Opens the priority choice.
     */
    final void onProjectActionClick() {
        // A new dialog is built on every opening, while the content view stays the same.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // The sheet's view is reused, so it leaves its last dialog first.
        if (bottomSheetContent.getParent() != null) {
            ((android.view.ViewGroup) bottomSheetContent.getParent()).removeView(bottomSheetContent);
        }
        dialog.setContentView(bottomSheetContent);
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.show();
    }

    final void showDeadlinePicker() {
        // Both pickers open on the current date and time; the time picker uses a 24-hour clock.
        Calendar c = Calendar.getInstance();
        TimePickerDialog timePicker = new TimePickerDialog(this, new DeadlineTimeSetListener(this),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        // Only the date picker is shown here; its listener is handed the time picker.
        DatePickerDialog datePicker = new DatePickerDialog(this, new DeadlineDateSetListener(this, timePicker),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    /**
     * The new project's fields; pwhat 202 (creation, next to 201 for an update) on the projects
     * path answers with p_project_id.
     */
    final Map<String, String> buildParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("pwhat", String.valueOf(202));
        params.put("p_name", edtProjectName.getText().toString());
        params.put("p_desc", edtProjectDesc.getText().toString());
        params.put("p_priority", String.valueOf(priority));
        // With no client chosen this is "-1", for example after onNothingSelected or before the
        // client list has loaded.
        params.put("p_client", String.valueOf(selectedContact));
        // The deadline is sent as the deadline view's text, exactly as shown.
        params.put("p_deadline", txtProjectDeadline.getText().toString());
        params.put("token_", SettingsManager.getToken(context));
        params.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("CreateProject", params.toString());
        return params;
    }

    /**
     * The company's clients and partners, asked with the about-project code 215 and no project.
     */
    final Map<String, String> buildContactsParams() {
        // Unlike the project-list request, this one carries no urol entry.
        Map<String, String> params = new HashMap<>();
        params.put("pwhat", String.valueOf(215));
        params.put("token_", SettingsManager.getToken(getApplicationContext()));
        params.put("psender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        return params;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Example: with contactIds [7, 9, 12], position 2 gives client 12.
        selectedContact = contactIds == null ? -1 : contactIds.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        selectedContact = -1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The toolbar's up arrow also comes here through onOptionsItemSelected, so both ways out
        // ask first.
        if (confirmOnBack) {
            YesNoDialog dialog = YesNoDialog.create(this);
            dialog.setTitle(R.string.leave_create_project);
            dialog.setMessage(R.string.leave_create_project_message);
            dialog.setPositiveButton(R.string.leave, new BackClickListener(this));
            dialog.setNegativeButton(R.string.stay, new YesNoConfirmClickListener(this, dialog));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
