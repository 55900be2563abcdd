/*
 * Screen for editing an existing department or creating a new one. Which mode runs depends on
 * whether a Department parcel arrives in the intent extras. onCreate binds the views and installs
 * the spinner and save listeners. onStart fetches the Volley queue and asks for the manager list.
 * Every network call goes through sendRequest: when offline it shows the no-internet panel with a
 * retry action, and otherwise it posts a tagged request whose result is forwarded to the given
 * RequestListener. updateDepartment and createDepartment read the form and the manager spinner,
 * whose positions index managerIds. onStop cancels everything carrying the shared tag.
 */
package me.norbebex.android.papion.activities.manage;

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
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Department;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

public class EditDepartmentActivity
        extends AppCompatActivity
{
    /**
     * Assigned only from the intent parcel in initViews, so it stays null in create mode;
     * updateDepartment dereferences it and so only suits edit mode.
     */
    Department department;
    ArrayList<String> managerNames;
    /**
     * Both save paths read this by spinner position, so it needs an entry for every spinner row,
     * e.g. position 2 reads managerIds.get(2).
     */
    ArrayList<Integer> managerIds;
    @BindView(R.id.mCoordinatorLayout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.layout_no_internet) View layoutNoInternet;
    @BindView(R.id.txt_no_internet) TextView txtNo_internet;
    @BindView(R.id.btn_no_internet_event) ImageView btnNoInternetEvent;
    @BindView(R.id.loading) AVLoadingIndicatorView loadingDepartment;
    @BindView(R.id.edt_name) TextInputEditText edtName;
    @BindView(R.id.edt_desc) TextInputEditText edtDescription;
    @BindView(R.id.spinner_managers) Spinner spinnerManagers;
    @BindView(R.id.btn_save) Button btnSave;
    @BindView(R.id.txt_deps) TextView txtManagers;
    @BindView(R.id.card_view_info) CardView card_view_info;
    /**
     * A whole-string match succeeds only when the text contains none of & % $ # @ ! ~; "Sales"
     * matches, "R&D" does not.
     */
    String forbiddenCharsPattern = "[^&%$#@!~]*";
    /**
     * Starts at -1, an index no spinner row has.
     */
    int selectedPosition = -1;
    private Typeface regularTypeface, boldTypeface;
    private Toolbar toolbar;
    private RequestQueue requestQueue;
    private int pendingPosition = -1;

    // Accessors used by the listener classes of this package
    static void access$900(EditDepartmentActivity activity, RequestListener listener)
    {
        // Forwards to sendRequest so listener classes in this package can start a request on this
        // activity.
        activity.sendRequest(listener);
    }

    static boolean access$1000(EditDepartmentActivity activity, TextInputEditText text)
    {
        // Forwards to isFieldEmpty for the same listener classes.
        return activity.isFieldEmpty(text);
    }
    
    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        Lang.applyLocale(getApplicationContext());
        setContentView(R.layout.activity_edit_department);
        // Must follow setContentView, because binding looks views up in the inflated layout;
        // initViews and setupListeners then rely on the bound fields.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        initViews();
        setupListeners();
    }
    
    private void setupListeners()
    {
        // The listeners receive the activity itself so they can reach its fields and its save
        // methods.
        spinnerManagers.setOnItemSelectedListener(new EditDepartmentSpinnerListener(this));
        btnSave.setOnClickListener(new DepartmentSaveClickListener(this));
    }
    
    /**
     * Copies the spinner choice and both text fields into the loaded department, then sends it
     * with the update handler. Unlike createDepartment, position 0 is used as a real manager id
     * here.
     */
    final void updateDepartment()
    {
        if (department.getManager() != null)
        {
            // Changes the id on the existing manager object in place rather than replacing it.
            department.getManager().setUserId(managerIds.get(spinnerManagers.getSelectedItemPosition()).intValue());
        }
        else
        {
            User localUser = new User();
            // With no manager yet, a new User is attached carrying the chosen id and an empty
            // name; the setters are chained, so each returns the User.
            department.setManager(localUser.setUserId(managerIds.get(spinnerManagers.getSelectedItemPosition()).intValue()).setName(""));
        }
        department.setName(edtName.getText().toString());
        department.setDescription(edtDescription.getText().toString());
        sendRequest(new UpdateDepartmentResponseHandler(this));
    }
    
    /**
     * Builds a fresh Department from the form; the handler receives it because the activity's own
     * department field is null in this mode.
     */
    final void createDepartment()
    {
        Department localDepartment = new Department();
        localDepartment.setName(edtName.getText().toString());
        localDepartment.setDescription(edtDescription.getText().toString());
        // Spinner row 0 is treated as no manager, so the new department is sent with none
        // attached.
        if (spinnerManagers.getSelectedItemPosition() != 0) {
            localDepartment.setManager(new User().setUserId(managerIds.get(spinnerManagers.getSelectedItemPosition()).intValue()));
        }
        sendRequest(new CreateDepartmentResponseHandler(this, localDepartment));
    }
    
    boolean isFieldEmpty(TextInputEditText paramEditText)
    {
        // Only an exactly empty string counts; a field holding just " " is not empty.
        return paramEditText.getText().toString().equals("");
    }
    
    private void initViews()
    {
        toolbar = ((Toolbar)findViewById(R.id.toolbar));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle localBundle = getIntent().getExtras();
        // Extras are absent when the screen is opened without arguments, which leads to create
        // mode.
        if (localBundle != null) {
            department = ((Department)localBundle.getParcelable("extra_department_parable"));
        }
        if (department != null)
        {
            toolbar.setSubtitle(department.getName());
            edtName.setText(department.getName());
            edtDescription.setText(department.getDescription());
        }
        else
        {
            // Create mode shows the info card and swaps the toolbar and activity title for the
            // create-department string.
            card_view_info.setVisibility(0);
            toolbar.setTitle(R.string.create_department);
            setTitle(R.string.create_department);
        }
        // The fonts are loaded from assets on every creation of the activity and applied to the
        // form fields and the manager label.
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
        edtName.setTypeface(regularTypeface);
        edtDescription.setTypeface(regularTypeface);
        txtManagers.setTypeface(boldTypeface);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {
        // The one menu item id this screen handles goes back; the superclass still receives every
        // item.
        if (paramMenuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        if (requestQueue != null) {
            // Uses the same tag sendRequest puts on each request, so replies still in flight once
            // the screen stops are dropped.
            requestQueue.cancelAll("request_tag_archive");
        }
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // The queue must be set before loadManagers, since sendRequest adds to it. Because this
        // runs on every start, the manager list reloads each time the screen returns.
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        loadManagers();
    }
    
    private void loadManagers()
    {
        sendRequest(new DepartmentManagersResponseHandler(this));
    }
    
    /**
     * Every call goes to the same manage URL. The listener supplies the parameters and handles the
     * response; the DepartmentSuccessListener and DepartmentErrorListener2 objects forward to it.
     */
    void sendRequest(RequestListener paramRequestListener)
    {
        if (!Utils.isNetworkAvailable(getApplicationContext()))
        {
            // Offline, nothing is queued; the listener is wrapped in a retry action that the
            // no-internet button can run later.
            showNoInternet(new DepartmentLoadAction(this, paramRequestListener));
            return;
        }
        // Shows the loading indicator before the request is queued.
        loadingDepartment.setVisibility(0);
        CustomStringRequest localCustomStringRequest = new CustomStringRequest(1, Utils.getManageUrl(getApplicationContext()), null, new DepartmentSuccessListener(this, paramRequestListener), new DepartmentErrorListener2(this, paramRequestListener), paramRequestListener.getParams(getApplicationContext()));
        Utils.doNothing("ManageDepartment", "started");
        localCustomStringRequest.setTag("request_tag_archive");
        // Volley's arguments are initial timeout, retry count and backoff multiplier: one retry,
        // with the timeout left unchanged by the 1.0 multiplier.
        localCustomStringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
        requestQueue.add(localCustomStringRequest);
    }

    private void showNoInternet(RefreshAction paramRefreshAction)
    {
        layoutNoInternet.setVisibility(0);

        // Each call replaces the button's click listener, so only the most recent failed request
        // is retried.
        btnNoInternetEvent.setOnClickListener(new DepartmentNoInternetClickListener(this, paramRefreshAction));
    }

    /**
     * Builds a fresh map on each call holding the operation code, the stored session token, the
     * sender's user id and company id.
     */
    final Map<String, String> getRequestParams()
    {
        HashMap<String, String> localHashMap = new HashMap();
        localHashMap.put("mwhat", String.valueOf(609));
        localHashMap.put("token_", SettingsManager.getToken(getApplicationContext()));
        localHashMap.put("msender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        localHashMap.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        Utils.doNothing("ManageDepartment", localHashMap.toString());
        return localHashMap;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs after super so the right-side animations replace the default exit transition.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
