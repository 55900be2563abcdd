/*
 * Shows one project passed in the launching intent and lets the user edit its name, description,
 * priority and deadline. onCreate binds views, fills them from the project and builds the priority
 * bottom sheet. onStart fetches the shared Volley queue and sends a refresh, and onStop cancels
 * every request tagged with REQUEST_TAG. enterEditMode and exitEditMode switch the fields between
 * editable and read-only, and exitEditMode also submits them. The archive, activate and delete
 * menu items open yes/no dialogs, while archiveProject, activateProject and deleteProject send
 * requests with their own callbacks.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.AttachmentActivity;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.PermissionUtils;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

/**
 * Shows a project and lets the user edit it in place. Each network action goes through
 * sendProjectRequest, and the callback passed in decides the request parameters and how the
 * response is handled.
 */
public class AboutProjectActivity extends AppCompatActivity {
    /**
     * Set on every request sent from here, so onStop can cancel them all in one call.
     */
    private static String REQUEST_TAG = "request_tag_about_project";

    @BindView(R.id.project_name)
    EditText edtProjectName;
    @BindView(R.id.txt_contact)
    TextView txtContacts;
    @BindView(R.id.spinner_contact)
    Spinner spinnerContacts;
    /**
     * Contact ids in spinner order. When null, buildProjectParams sends -1 as the client;
     * otherwise it sends the id at the spinner's selected position.
     */
    ArrayList<Integer> priorityContactIds;
    ArrayList<String> contactNames;
    @BindView(R.id.txt_create_contact)
    TextView txtCreateContacts;

    @BindView(R.id.project_deadline)
    TextView txtProjectDeadline;
    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoading;

    @BindView(R.id.mCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.project_priority_txt)
    TextView txtProjectPriority;
    @BindView(R.id.project_priority_color)
    View viewProjectPriorityColor;
     /**
      * The priority ticks, rows and texts live in bottomSheetContent rather than the activity
      * layout, so setupViews looks them up there instead of binding them.
      */
     ImageView lowPriorityTick;
     ImageView mediumPriorityTick;
     ImageView highPriorityTick;

    View priorityHighRow;
    View priorityMediumRow;
    View priorityLowRow;

    @BindView(R.id.backdrop)
    ImageView projectImage;
    @BindView(R.id.ic_calendar_img)
    ImageView ic_calendar_img;

    TextView priorityHighText;
    TextView priorityMediumText;
    TextView priorityLowText;

     boolean isEditing = false;
    @BindView(R.id.project_desc)
    EditText edtProjectDesc;

    private FloatingActionButton fab;
    private Drawable edtBackground;

    private RequestQueue requestQueue;
    private Typeface typeface;

    /**
     * The in-layout bottom sheet: invisible outside edit mode and collapsed again by exitEditMode.
     */
    private View bottomSheetView;
    /**
     * Inflated once in setupViews and reused by showBottomSheet for every dialog.
     */
    View bottomSheetContent;
    BottomSheetBehavior bottomSheet;
    /**
     * Sent as p_priority, where 1 is high, 2 medium and 3 low as showPriorityTick maps them. It
     * starts from the project and changes only through applyPriority.
     */
    private int priority;
    Menu menu;
    Project project;

     int pickedYear;
     int pickedMonth;
     int pickedDay;

     int pickedHour;
     int pickedMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_project);

        ButterKnife.bind(this);

        // setupViews must run first: it assigns fab, used by hideFabIfNotAllowed and
        // setupListeners, and the sheet rows that setupListeners attaches listeners to.
        setupViews();
        hideFabIfNotAllowed();
        setupListeners();
    }

    private void hideFabIfNotAllowed() {
        // Users whose stored role is 2 never see the edit button.
        if (SettingsManager.getUserRole(getApplicationContext()) == 2) {
            fab.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        IconicsDrawable icon = new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_clear);
        icon.color(-1);
        getSupportActionBar().setHomeAsUpIndicator(icon.sizeDp(24).paddingDp(4));

        // The launching intent must carry the project extra, because project is read
        // unconditionally right after this block.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            project = bundle.getParcelable("project_parcable");
            priority = project.getPriority();
        }
        getSupportActionBar().setTitle(project.getTitle());

        fab = (FloatingActionButton) findViewById(R.id.fab);
        typeface =
                Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Medium.ttf");

        edtProjectName.clearFocus();

        // Remove edit texts background so they look like text views
        edtBackground = edtProjectName.getBackground();
        edtProjectName.setBackgroundColor(Color.TRANSPARENT);
        edtProjectDesc.setBackgroundColor(Color.TRANSPARENT);

        // Inflated with no parent, so the view can later be placed in a BottomSheetDialog.
        bottomSheetContent = getLayoutInflater().inflate(R.layout.bottom_sheet_about_project, null);

        bottomSheetView = findViewById(R.id.bottom_sheet);
        // Stays hidden until enterEditMode makes it visible.
        bottomSheetView.setVisibility(View.INVISIBLE);
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);

        lowPriorityTick = (ImageView) bottomSheetContent.findViewById(R.id.project_low_priority_tick);
        highPriorityTick =
                (ImageView) bottomSheetContent.findViewById(R.id.project_high_priority_tick);
        mediumPriorityTick =
                (ImageView) bottomSheetContent.findViewById(R.id.project_medium_priority_tick);

        priorityHighRow =bottomSheetContent.findViewById(R.id.priority_high_view_row);
        priorityMediumRow =bottomSheetContent.findViewById(R.id.priority_medium_view_row);
        priorityLowRow =bottomSheetContent.findViewById(R.id.priority_low_view_row);
        priorityHighText =(TextView) bottomSheetContent.findViewById(R.id.priority_high);
        priorityMediumText =(TextView) bottomSheetContent.findViewById(R.id.priority_medium);
        priorityLowText =(TextView) bottomSheetContent.findViewById(R.id.priority_low);

        priorityHighText.setTypeface(typeface);
        priorityMediumText.setTypeface(typeface);
        priorityLowText.setTypeface(typeface);

        txtProjectPriority.setTypeface(typeface);
        edtProjectName.setTypeface(typeface);
        edtProjectDesc.setTypeface(typeface);
        txtCreateContacts.setTypeface(typeface);
        txtContacts.setTypeface(typeface);

        Utils.tintBackground(bottomSheetContent.findViewById(R.id.project_low_priority_view),
                R.color.priority_low, getApplicationContext());
        Utils.tintBackground(bottomSheetContent.findViewById(R.id.project_medium_priority_view),
                R.color.priority_medium, getApplicationContext());
        Utils.tintBackground(bottomSheetContent.findViewById(R.id.project_high_priority_view),
                R.color.priority_high, getApplicationContext());

        edtProjectName.setText(project.getTitle());
        edtProjectDesc.setText(project.getDescription());
        // Besides showing the tick, this sets priority through applyPriority, so an unchanged form
        // sends the project's own priority.
        showPriorityTick(project.getPriority());

        Utils.doNothing("AboutProject", project.getDueDate());
        txtProjectDeadline.setText(Utils.formatDateTime(project.getDueDate(), "dd MMM yyyy HH:mm"));

        if(PermissionUtils.isOwner(getApplicationContext()))
        {
            txtCreateContacts.setVisibility(View.VISIBLE);
        }else {
            txtCreateContacts.setVisibility(View.GONE);
        }

        String projectImageSrc;
        // An empty image URL falls back to a storage path built from the image name.
        if (project.getImageUrl().equals("")) {
            projectImageSrc = String.format("http://www.images.example/storage/data/images/%s/", SettingsManager.getCompanyId(getApplicationContext())) + project.getImage();
        } else {
            projectImageSrc = project.getImageUrl();
        }
        Picasso.with(getApplicationContext()).load(projectImageSrc).into(projectImage);

        // The contact spinner stays disabled until enterEditMode.
        spinnerContacts.setEnabled(false);
    }

    /**
     * Shows the given priority in the header and ticks its row. Values other than 1, 2 or 3 change
     * nothing, leaving priority as read from the project. It only makes one tick visible and never
     * hides the others.
     */
    private void showPriorityTick(int priority) {

        switch (priority) {
            case 1:
                applyPriority(R.color.priority_high, R.string.priority_high, 1, true);
                highPriorityTick.setVisibility(View.VISIBLE);
                break;
            case 2:
                applyPriority(R.color.priority_medium, R.string.priority_medium, 2, true);
                mediumPriorityTick.setVisibility(View.VISIBLE);
                break;
            case 3:
                applyPriority(R.color.priority_low, R.string.priority_low, 3, true);
                lowPriorityTick.setVisibility(View.VISIBLE);
                break;
        }
        Utils.doNothing("AboutProject", priority);
    }

    /**
     * Wires the contact, edit, deadline and priority controls. The three priority rows sit inside
     * bottomSheetContent, so their listeners respond while that content is on screen.
     */
    private void setupListeners() {
        txtCreateContacts.setOnClickListener(new EditContactClickListener(this));

        fab.setOnClickListener(new AboutProjectToggleListener(this));

        txtProjectDeadline.setOnClickListener(new ActionClickListener(this));

        priorityHighRow.setOnClickListener(new PriorityHighClickListener2(this));
        priorityMediumRow.setOnClickListener(new PriorityMediumClickListener(this));
        priorityLowRow.setOnClickListener(new PriorityLowClickListener(this));

        txtProjectPriority.setOnClickListener(new ProjectActionClickListener(this));
        viewProjectPriorityColor.setOnClickListener(new ProjectActionAltClickListener(this));
    }

    /**
     * Updates the priority label, tints the colour swatch and stores the number that
     * buildProjectParams sends; with isEditing false nothing changes. For example,
     * (R.color.priority_medium, R.string.priority_medium, 2, true) sets priority to 2.
     */
    final void applyPriority(int color, int string, int priorityNumber, boolean isEditing) {
        if (isEditing) {
            txtProjectPriority.setText(getResources().getString(string));
            Utils.tintBackground(viewProjectPriorityColor, color, getApplicationContext());
            priority = priorityNumber;
        }
    }

    /**
     * Collapses the in-layout sheet if it is expanded, then shows the content in a new
     * BottomSheetDialog on every call. The dismiss listener is attached after show.
     */
    final void showBottomSheet(View content, BottomSheetBehavior bsb) {
        if (bsb.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bsb.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        if(bsb==bottomSheet) {
        }
        // The same content view is shown each time, so it leaves its last dialog first.
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }

        mBottomSheetDialog.setContentView(content);
        mBottomSheetDialog.show();

        mBottomSheetDialog.setOnDismissListener(new AboutProjectDismissListener(this));
    }

    /**
     * Undoes enterEditMode and then submits, so leaving edit mode always sends the current field
     * values.
     */
    final void exitEditMode() {
        fab.setImageResource(R.mipmap.ic_edit);

        disableEditing(edtProjectName);
        disableEditing(edtProjectDesc);

        // View.setBackground needs API 16; older devices keep the transparent colour set by
        // disableEditing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            edtProjectName.setBackground(null);
            edtProjectDesc.setBackground(null);
        }

        spinnerContacts.setEnabled(false);
        bottomSheetView.setVisibility(View.INVISIBLE);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        submitChanges();
    }

    /**
     * AboutProjectResponseHandler supplies the request parameters and handles the reply.
     */
    final void submitChanges() {
        sendProjectRequest(new AboutProjectResponseHandler(this));
    }

    private void disableEditing(EditText editText) {
        editText.setInputType(131073);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setText(editText.getText().toString());
        editText.setFocusableInTouchMode(false);
        editText.setFocusable(false);
    }

    private void enableEditing(EditText editText) {
        editText.setInputType(131073);
        // Puts the cursor at the end of the existing text before the field becomes focusable.
        editText.setSelection(editText.getText().toString().length());
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
    }

    /**
     * Swaps the button icon to a tick, restores edit backgrounds, enables the spinner and both
     * text fields, and shows the priority sheet.
     */
    final void enterEditMode() {
        fab.setImageResource(R.mipmap.ic_tick);
        edtProjectName.requestFocus();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            edtProjectName.setBackground(getResources().getDrawable(R.drawable.edt_background));
            edtProjectDesc.setBackground(getResources().getDrawable(R.drawable.edt_background));
        }

        spinnerContacts.setEnabled(true);

        edtProjectName.setCursorVisible(true);
        enableEditing(edtProjectName);
        enableEditing(edtProjectDesc);

        bottomSheetView.setVisibility(View.VISIBLE);
    }

    /**
     * Central request path. With no network it only shows a snackbar and sends nothing. Otherwise
     * it shows the loading indicator and builds a POST to the projects URL, with parameters from
     * callback.getParams and the callback wrapped in response and error listeners, then tags and
     * queues it. requestQueue is assigned in onStart, so this must not run before onStart.
     */
    private void sendProjectRequest(RequestReporter callback) {

        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            Utils.showSimpleSnackbar(mCoordinatorLayout, getResources().getString(R.string.nointernet));
        } else {

            Utils.doNothing("project","isin");
            setKeyboardResize();
            mLoading.setVisibility(View.VISIBLE);
            // getParams is called while the request is built, so the parameters capture the field
            // values at this moment.
            CustomStringRequest request =
                    new CustomStringRequest(Request.Method.POST, Utils.getProjectsUrl(getApplicationContext()),
                            null, new AboutProjectResponseListener(this, callback),
                            new AboutProjectErrorListener(this, callback), callback.getParams(getApplicationContext()));
            Utils.doNothing("AboutProject","started");
            request.setTag(REQUEST_TAG);
            requestQueue.add(request);
        }
    }

    private void setKeyboardResize() {
        // Sets the window's soft input mode so the keyboard is kept hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Stops the loading indicator and shows an indefinite snackbar that stays until dismissed; its
     * retry action goes to AboutProjectRefreshListener.
     */
    final void showUpdateError() {
        mLoading.setVisibility(View.INVISIBLE);
        final Snackbar snackbar = Snackbar.make(mCoordinatorLayout, getResources().getString(R.string.project_updated_error),
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getResources().getString(R.string.retry), new AboutProjectRefreshListener(this));
        snackbar.show();
    }

    /**
     * Builds the update request: operation code 201, project id, current name and description
     * text, stored priority, selected client and deadline text, plus token, user id and company id
     * from SettingsManager.
     */
    Map<String, String> buildProjectParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("pwhat", String.valueOf(201));
        params.put("p_project_id", String.valueOf(project.getProjectId()));
        params.put("p_name", String.valueOf(edtProjectName.getText().toString()));
        params.put("p_desc", edtProjectDesc.getText().toString());
        params.put("p_priority", String.valueOf(priority));
        // For example, with ids [7, 9] and the second spinner item selected, 9 is sent.
        params.put("p_client", String.valueOf(priorityContactIds==null ? -1 : priorityContactIds.get(spinnerContacts.getSelectedItemPosition())));
        // The deadline is sent as the displayed text, in whatever format it was last set, such as
        // the dd MMM yyyy HH:mm form from setupViews.
        params.put("p_deadline", txtProjectDeadline.getText().toString());
        params.put("token_", SettingsManager.getToken(getApplicationContext()));
        params.put("psender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));

        Utils.doNothing("AboutProject",params.toString());
        return params;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about_project_menu, menu);
        // updateMenuVisibility reads menu, so it can run only after this method has stored it.
        this.menu = menu;
        updateMenuVisibility();
        return true;
    }

    public void updateMenuVisibility() {
        final MenuItem archive = this.menu.findItem(R.id.action_archive);
        final MenuItem activate = this.menu.findItem(R.id.action_active);
        final MenuItem delete = this.menu.findItem(R.id.action_delete);

        // Privileged users see activate for archived projects and archive otherwise, so exactly
        // one of the two shows; other users see neither. Delete depends only on the primary role.
        activate.setVisible(SettingsManager.isPrivilegedUser(getApplicationContext()) &&
                project.isArchived());
        archive.setVisible(SettingsManager.isPrivilegedUser(getApplicationContext()) &&
                !project.isArchived());
        delete.setVisible(SettingsManager.isPrimaryRole(getApplicationContext()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_archive) {
            // Archive, activate and delete each wait for a non-cancelable yes/no dialog whose
            // button listeners receive both the activity and the dialog.
            final YesNoDialog dialog = YesNoDialog.create(this);
            dialog.setPositiveButton(R.string.archive_project, new AboutProjectDialogConfirmListener(this, dialog));
            dialog.setNegativeButton(R.string.cancel, new AboutProjectDialogDismissListener(this, dialog));
            dialog.setCancelable(false);
            dialog.setTitle(R.string.project_try_archive);
            dialog.setMessage(R.string.project_try_archive_message);
            dialog.show();
        } else if (id == R.id.action_active) {
            final YesNoDialog dialog = YesNoDialog.create(this);
            dialog.setPositiveButton(R.string.active_project, new AboutProjectDialogAltConfirmListener(this, dialog));
            dialog.setNegativeButton(R.string.cancel, new AboutProjectDialogCancelListener(this, dialog));
            dialog.setCancelable(false);
            dialog.setTitle(R.string.project_try_active);
            dialog.setMessage(R.string.project_try_active_message);
            dialog.show();
        } else if (id == R.id.action_delete) {
            final YesNoDialog dialog = YesNoDialog.create(this);
            dialog.setPositiveButton(R.string.delete, new AboutProjectDialogDeleteListener(this, dialog));
            dialog.setNegativeButton(R.string.cancel, new AboutProjectDialogCloseListener(this, dialog));
            dialog.setCancelable(false);
            dialog.setTitle(R.string.project_try_delete);
            dialog.setMessage(R.string.project_try_delete_message);
            dialog.show();
        } else if (id == R.id.action_attach) {
            // Opens the attachment screen with the project and a view-type extra, sliding in from
            // the left.
            Intent attachActivity = new Intent(getApplicationContext(), AttachmentActivity.class);
            attachActivity.putExtra("view_project_parcable_extra", project);
            attachActivity.putExtra("extr_view_type", 200);

            startActivity(attachActivity);
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }

        // Every branch except home falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

     /**
      * deleteProject, archiveProject and activateProject differ only in their callback, which
      * chooses the parameters and how the reply is handled.
      */
     final void deleteProject() {
        sendProjectRequest(new DeleteProjectCallback(this));
    }

     final void archiveProject() {
        sendProjectRequest(new ArchiveProjectCallback(this));
    }

     final void activateProject() {
        sendProjectRequest(new ActivateProjectCallback(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays a slide-down exit after the default back handling.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

     /**
      * Opens a date picker at today's date. The time picker, built with the current time in
      * 24-hour mode, is not shown here but is handed to the date listener. Calendar.MONTH and
      * DatePickerDialog both count months from zero, so month passes through unchanged.
      */
     final void showDeadlinePicker() {
        Calendar c = Calendar.getInstance();

        int hr = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        TimePickerDialog tpd =
                new TimePickerDialog(this, new ProjectDeadlineTimeListener(this), hr, min, true);
        DatePickerDialog mDatePicker =
                new DatePickerDialog(this, new ProjectDeadlineDateListener(this, tpd), year,
                        month, day);
        mDatePicker.setTitle("Start Date");
        mDatePicker.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null) {
            // Cancelling by tag stops Volley from delivering pending replies to this activity
            // while it is stopped.
            requestQueue.cancelAll(REQUEST_TAG);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The queue must be assigned before refreshProject, which sends through it.
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        refreshProject();
    }

    /**
     * Runs on every onStart, so each return to the activity sends the request again.
     */
    private void refreshProject() {
        sendProjectRequest(new ContactsResponseListener(this));
    }

     /**
      * Shorter parameter set: operation code 215, the project id and the sender credentials, with
      * no edited field values.
      */
     final Map<String, String> buildStatusParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pwhat", String.valueOf(215));
        params.put("p_project_id", String.valueOf(project.getProjectId()));
        params.put("token_", SettingsManager.getToken(getApplicationContext()));
        params.put("psender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        Utils.doNothing("AboutProject",params.toString());
        return params;
    }
}
