/*
 * Screen for editing an existing user's role and department, or creating a new user. Which mode
 * runs depends on whether a User parcel arrives in the intent extras. onCreate binds views and
 * sets up two spinner listeners plus a save listener. onStart fetches the Volley queue and loads
 * the selectable options through sendRequest. Every network call goes through sendRequest, which
 * either shows the no-internet panel with a retry action or posts a tagged request whose result is
 * forwarded to the given RequestListener. The spinner positions index departmentIds and roleIds;
 * onStop cancels everything carrying the shared tag.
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
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

public class EditUserActivity
        extends AppCompatActivity
{
    /**
     * Assigned only from the intent parcel; null means create mode, and updateUser dereferences
     * it.
     */
    User user;
    ArrayList<String> departmentNames;
    ArrayList<String> roleNames;
    /**
     * Read by department spinner position in both save paths, so it needs an entry for every
     * spinner row.
     */
    ArrayList<Integer> departmentIds;
    /**
     * Read the same way by role spinner position; e.g. role row 1 sends roleIds.get(1).
     */
    ArrayList<Integer> roleIds;
    @BindView(R.id.mCoordinatorLayout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.layout_no_internet) View layoutNoInternet;
    @BindView(R.id.txt_no_internet) TextView txtNo_internet;
    @BindView(R.id.btn_no_internet_event) ImageView btnNoInternetEvent;
    @BindView(R.id.loading) AVLoadingIndicatorView loadingArchive;
    @BindView(R.id.edt_name) TextInputEditText edtName;
    @BindView(R.id.edt_surname) TextInputEditText edtSurname;
    @BindView(R.id.edt_email) TextInputEditText edtEmail;
    @BindView(R.id.edt_profession) TextInputEditText edtProffession;
    @BindView(R.id.edt_username) TextInputEditText edtUsername;
    @BindView(R.id.edt_password) TextInputEditText edtPassword;
    @BindView(R.id.spinner_departments) Spinner spinnerDepartments;
    @BindView(R.id.spinner_roles) Spinner spinnerRoles;
    @BindView(R.id.txt_roles) TextView txtRoles;
    @BindView(R.id.txt_info) TextView txt_info;
    @BindView(R.id.txt_deps) TextView txtDeps;
    @BindView(R.id.btn_save) Button btnSave;
    @BindView(R.id.card_view_info) CardView card_view_info;
    /**
     * A whole-string match succeeds only for text with none of & % $ # @ ! ~; "Anna" matches,
     * "a@b" does not.
     */
    String forbiddenCharsPattern = "[^&%$#@!~]*";
    /**
     * Both selection positions start at -1, an index no spinner row has.
     */
    int selectedDepartmentPosition = -1;
    int selectedRolePosition = -1;
    private Typeface regularTypeface, boldTypeface;
    private Toolbar toolbar;
    private RequestQueue requestQueue;

    // Accessors used by the listener classes of this package
    static void access$900(EditUserActivity activity, RequestListener listener)
    {
        // Forwards to sendRequest so listener classes in this package can start a request on this
        // activity.
        activity.sendRequest(listener);
    }

    static boolean access$1000(EditUserActivity activity, TextInputEditText text)
    {
        // Forwards to isFieldEmpty for the same listener classes.
        return activity.isFieldEmpty(text);
    }
    
    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        Lang.applyLocale(getApplicationContext());

        setContentView(R.layout.activity_edit_user);
        // Binding has to follow setContentView, because initViews and setupListeners use the bound
        // fields.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        initViews();
        setupListeners();
    }

    private void setupListeners()
    {
        spinnerDepartments.setOnItemSelectedListener(new EditUserDepartmentSelectedListener(this));

        spinnerRoles.setOnItemSelectedListener(new EditUserRoleSelectedListener(this));

        btnSave.setOnClickListener(new EditUserSaveClickListener(this));
    }

    /**
     * Edit mode changes only the role and department on the loaded user; the text fields are not
     * read, matching their disabled state.
     */
    final void updateUser()
    {
        user.setRole(roleIds.get(spinnerRoles.getSelectedItemPosition()));
        user.setDepartmentId(departmentIds.get(spinnerDepartments.getSelectedItemPosition()));
        // The update handler gets the activity, and through it the user changed above.
        sendRequest(new UpdateUserResponseHandler(this));
    }

    /**
     * Copies every form field, including surname and password, into a new User. Unlike the
     * department screen, spinner row 0 has no special meaning here and is sent as a real id.
     */
    final void createUser()
    {
        User localUser = new User();
        localUser.setName(edtName.getText().toString());
        localUser.setSurname(edtSurname.getText().toString());
        localUser.setEmail(edtEmail.getText().toString());
        localUser.setPassword(edtPassword.getText().toString());
        localUser.setProfession(edtProffession.getText().toString());
        localUser.setUsername(edtUsername.getText().toString());
        localUser.setRole(roleIds.get(spinnerRoles.getSelectedItemPosition()).intValue());
        localUser.setDepartmentId(departmentIds.get(spinnerDepartments.getSelectedItemPosition()).intValue());
        // The new user is passed directly, because the activity's user field stays null in create
        // mode.
        sendRequest(new CreateUserCallback(this, localUser));
    }

    boolean isFieldEmpty(TextInputEditText paramEditText)
    {
        // Only an exactly empty string counts; whitespace alone is treated as filled.
        return paramEditText.getText().toString().equals("");
    }

    private void initViews()
    {
        toolbar = ((Toolbar)findViewById(R.id.toolbar));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle localBundle = getIntent().getExtras();
        // Extras are absent when the screen opens without arguments, which leads to create mode.
        if (localBundle != null) {
            user = ((User)localBundle.getParcelable("extra_user_parable"));
        }
        if (user != null)
        {
            toolbar.setSubtitle(user.getName());
            edtName.setText(user.getName());
            edtProffession.setText(user.getProfession());
            edtEmail.setText(user.getEmail());
            edtUsername.setText(user.getUsername());

            // Identity fields are shown but locked, since updateUser sends only role and
            // department changes.
            edtName.setEnabled(false);
            edtProffession.setEnabled(false);
            edtEmail.setEnabled(false);
            edtUsername.setEnabled(false);
        }
        else
        {
            // Surname and password are shown only when creating; edit mode neither pre-fills nor
            // reads them.
            edtSurname.setVisibility(0);
            edtPassword.setVisibility(0);
            card_view_info.setVisibility(0);
            toolbar.setTitle(R.string.create_user);
            setTitle(R.string.create_user);
        }
        // Fonts come from assets on every creation and are applied to each field and label.
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
        edtName.setTypeface(regularTypeface);
        edtProffession.setTypeface(regularTypeface);
        edtEmail.setTypeface(regularTypeface);
        edtUsername.setTypeface(regularTypeface);
        edtPassword.setTypeface(regularTypeface);
        edtSurname.setTypeface(regularTypeface);
        txt_info.setTypeface(regularTypeface);
        txtDeps.setTypeface(boldTypeface);
        txtRoles.setTypeface(boldTypeface);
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
            // Uses the same tag sendRequest sets, so replies still in flight once the screen stops
            // are dropped.
            requestQueue.cancelAll("request_tag_archive");
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The queue must exist before loadOptions calls sendRequest. Because this runs on every
        // start, the options reload whenever the screen returns.
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        loadOptions();
    }

    private void loadOptions()
    {
        sendRequest(new EditUserDataCallback(this));
    }

    /**
     * Every call goes to the same manage URL. The listener supplies the parameters and handles the
     * response.
     */
    void sendRequest(RequestListener paramRequestListener)
    {
        if (!Utils.isNetworkAvailable(getApplicationContext()))
        {
            // Offline, nothing is queued; the retry action keeps the listener so the same request
            // can run from the no-internet button.
            showNoInternet(new EditUserRefreshCallback(this, paramRequestListener));
            return;
        }
        // Shows the loading indicator before the request is queued.
        loadingArchive.setVisibility(0);
        CustomStringRequest localCustomStringRequest = new CustomStringRequest(1, Utils.getManageUrl(getApplicationContext()), null, new StringResponseListener(this, paramRequestListener), new ErrorResponseListener(this, paramRequestListener), paramRequestListener.getParams(getApplicationContext()));
        Utils.doNothing("EDIT_USER", "started");
        localCustomStringRequest.setTag("request_tag_archive");
        // Volley's arguments are initial timeout, retry count and backoff multiplier: one retry,
        // with the timeout unchanged by the 1.0 multiplier.
        localCustomStringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
        requestQueue.add(localCustomStringRequest);
    }

    private void showNoInternet(RefreshAction paramRefreshAction)
    {
        layoutNoInternet.setVisibility(0);
        // The click listener is replaced on each call, so the button retries only the latest
        // failed request.
        btnNoInternetEvent.setOnClickListener(new EditUserNoInternetClickListener(this, paramRefreshAction));
    }

    /**
     * Builds a new map on each call with the operation code, the stored session token, the
     * sender's user id and company id.
     */
    final Map<String, String> getRequestParams()
    {
        HashMap<String, String> localHashMap = new HashMap();
        localHashMap.put("mwhat", String.valueOf(603));
        localHashMap.put("token_", SettingsManager.getToken(getApplicationContext()));
        localHashMap.put("msender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        localHashMap.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        Utils.doNothing("EDIT_USER", localHashMap.toString());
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
