/*
 * Runs the login screen. On creation it binds the views, starts the idle scene animation and wires
 * the tab and button listeners. If the user chose to stay logged in, it jumps straight to the
 * dashboard. A sign-in posts the credentials through a shared Volley queue tagged "LoginActivity".
 * The queue is fetched in onStart and tagged requests are cancelled in onStop. The response and
 * error listeners call back into onLoginSuccess or showLoginError. Those callbacks save the user
 * settings and open the dashboard, or reset the scene and show a snackbar.
 */
package me.norbebex.android.papion.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.demos.depth.BearSceneView;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

public class LoginActivity extends AppCompatActivity {

    /**
     * Log tag, also read by LoginResponseListener.
     */
    static final String TAG = LoginActivity.class.getName().toString();
    /*region variables and injected components*/
    @BindView(R.id.txt_signin)
    View signin_tab;
    @BindView(R.id.txt_signup)
    View signup_tab;
    @BindView(R.id.view_signin)
    View view_signin;
    @BindView(R.id.view_signup)
    View view_signup;
    @BindView(R.id.header_view)
    View header_view;
    @BindView(R.id.view_devider)
    View view_devider;
    @BindView(R.id.btn_signin)
    Button btnSignin;
    @BindView(R.id.edt_username)
    TextInputEditText edt_username;
    @BindView(R.id.edt_psw)
    TextInputEditText edt_pass;
    @BindView(R.id.keep_me)
    CheckBox keep_me;
    @BindView(R.id.donthaveaccount)
    TextView donthaveaccount;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    @BindColor(R.color.colorPrimary)
    int primary;
    @BindColor(R.color.colorPrimaryDark)
    int primaryDark;

    /**
     * These two flags are always flipped together by LoginAnimatorListener, so they stay opposite.
     */
    boolean signInActive = true;
    boolean signUpActive = false;
    private RequestQueue requestQueue;
    private BearSceneView sceneView;
    /*endregion variables and injected components*/

    /*region lifecycle*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Language setup runs before the layout is inflated.
        Lang.init(getApplicationContext());

        /* Make status bar translucent. */
        Window window = this.getWindow();
        // The translucent status bar flag is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        /*inject everything*/
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, because the injected views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // The scene is found by hand rather than injected; wind and flame height of 10 are its
        // idle level, raised to 60 while a login is in flight.
        sceneView = (BearSceneView) findViewById(R.id.water_scene);
        sceneView.setWind(10);
        sceneView.setFlamesHeight(10);

        // This check runs before the listeners are set up.
        redirectIfLoggedIn();

        setupTabListeners();

        Animation shake = AnimationUtils.loadAnimation(this, R.anim.move);
        shake.reset();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (this.getApplicationContext() != null)
            redirectIfLoggedIn();
    }

    /**
     * Opens the dashboard when the stored keep-me-logged flag is set. NEW_TASK combined with
     * CLEAR_TASK removes this screen from the back stack, so Back does not return to the login.
     */
    private void redirectIfLoggedIn() {
        if (SettingsManager.isKeepMeLogged(getApplicationContext())) {
            Intent mainActivityIntent = new Intent(this.getApplicationContext(), DashboardActivity.class);
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(mainActivityIntent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The queue is fetched on every start because onStop cancels the requests tagged for this
        // screen.
        requestQueue = CustomVolleyRequestQueue
                .getInstance(LoginActivity.this.getApplicationContext())
                .getRequestQueue();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (requestQueue != null) {
            // This tag must match the one set in attemptLogin, or pending logins would outlive the
            // screen.
            requestQueue.cancelAll("LoginActivity");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*endregion lifecycle*/

    /*region init listeners*/
    private void setupTabListeners() {
        signup_tab.setOnClickListener(new LoginSignUpClickListener(this));

        signin_tab.setOnClickListener(new LoginRetryClickListener(this));

        donthaveaccount.setOnClickListener(new SignUpButtonClickListener(this));

        btnSignin.setOnClickListener(new SignInClickListener(this));
    }
    /*endregion init listeners*/

    /*region utillity*/
    final boolean hasEmptyFields() {
        // True when either the password or the username text is empty.
        return edt_pass.getText().toString().equals("") || edt_username.getText().toString().equals("") || edt_pass == null || edt_username == null;
    }

    final void fadeInSignIn() {
        // Fades the sign-in form to full opacity over 300 ms. LoginAnimatorListener then switches
        // the tab colours and expands the header.
        view_signin.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(new LoginAnimatorListener(this));
    }
    /*endregion utillity*/

    /*region expand-collapse*/
    public void expandHeader() {
        // The header starts at height 1 and is made visible before HeaderExpandAnimation grows it
        // to 600.
        header_view.measure(-1, 600);
        header_view.getLayoutParams().height = 1;
        header_view.setVisibility(View.VISIBLE);
        Animation animation = new HeaderExpandAnimation(this);
        // Duration scales inversely with screen density; for example, density 2.0 gives 600 / 2 =
        // 300 ms, and density 1.5 gives 400 ms.
        animation.setDuration((int) (600 / header_view.getContext().getResources().getDisplayMetrics().density));
        header_view.startAnimation(animation);
    }
    /*endregion expand-collapse*/

    /*region network*/
    public void attemptLogin() {
        // With no network, only a snackbar is shown and no request is sent.
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            Utils.showSimpleSnackbar(mCoordinatorLayout,
                    getResources().getString(R.string.nointernet));
        } else {
            // Raises the scene to its busy level of 60 while the request runs; showLoginError
            // lowers it back to 10.
            sceneView.setWind(60);
            sceneView.setFlamesHeight(60);
            loading.setVisibility(View.VISIBLE);
            CustomStringRequest request = new CustomStringRequest(Request.Method.POST,
                    buildRequestUrl(),
                    null,
                    new LoginResponseListener(this),
                    new LoginErrorListener(this),
                    getRequestParams());
            // Tagging lets onStop cancel this request.
            request.setTag("LoginActivity");
            requestQueue.add(request);
        }

    }

    private String buildRequestUrl() {
        // The username "demo" in any letter case, with the exact password "1234", selects the demo
        // base URL; every other login uses the main base URL.
        if (edt_username.getText().toString().toLowerCase().equals("demo") &&
                edt_pass.getText().toString().equals("1234")) {
            SettingsManager.setBaseUrl(this.getApplicationContext(), "https://www.demo.taskhub.example/api/v1");
        } else {
            SettingsManager.setBaseUrl(this.getApplicationContext(), "https://www.taskhub.example/api/v1");
        }
        // The login URL is read after the base URL is stored, so it follows the choice made just
        // above.
        return Utils.getLoginUrl(this.getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only request code 100 with RESULT_OK. The "username" extra matches the one
        // SignUpDialogOkListener puts before finishing sign-up.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String username = data.getExtras().getString("username");
            edt_username.setText(username);
            edt_pass.requestFocus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the POST body. "_token" carries the stored token, and "token" carries the current
     * time in milliseconds as a string.
     */
    private Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uname", edt_username.getText().toString());
        params.put("upass", edt_pass.getText().toString());
        params.put("_token", SettingsManager.getToken(getApplicationContext()));
        params.put("token", String.valueOf(Utils.currentTimeMillis()));
        Utils.doNothing(TAG, params.toString());
        return params;
    }
    /*endregion network*/

    /*region push main activity*/
    void onLoginSuccess(User user) {

        // Hides the spinner, stores the user, then replaces the task with the dashboard.
        loading.setVisibility(View.INVISIBLE);
        saveUserSettings(user, getApplicationContext());
        Intent mainActivityIntent = new Intent(getApplicationContext(), DashboardActivity.class);
        // The same clear-task flags as in redirectIfLoggedIn, so the login screen is not left
        // behind.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainActivityIntent);
    }

    private void saveUserSettings(User user, Context ctx) {
        SettingsManager.setUserId(ctx, user.getUserId());
        SettingsManager.setUserName(ctx, user.getName());
        SettingsManager.setUserImage(ctx, user.getImage());
        SettingsManager.setUserProfession(ctx, user.getProfession());
        // The company id is stored from the access level, which LoginResponseListener fills from
        // "id_company".
        SettingsManager.setCompanyId(ctx, user.getAccessLevel());
        // The checkbox state saved here is what redirectIfLoggedIn reads on later starts.
        SettingsManager.setKeepMeLogged(ctx, keep_me.isChecked());
        SettingsManager.setUserRole(ctx, user.getRole());
    }
    /*endregion push main activity*/

    /*region Callback*/
    final void showLoginError() {
        // Returns the scene to its idle level, hides the spinner and puts focus on the username
        // field.
        sceneView.setWind(10);
        sceneView.setFlamesHeight(10);
        loading.setVisibility(View.INVISIBLE);
        edt_username.requestFocus();
        Utils.showSimpleSnackbar(mCoordinatorLayout, Utils.getStringResource(getApplicationContext(), R.string.errorlogin_nocredencial));
    }
    /*endregion Callback*/
}
