/*
 * Runs the company sign-up screen. SignUpClickListener validates the form and calls attemptSignUp,
 * which builds a User from the fields and posts it through the shared Volley queue under a fixed
 * tag. SignUpResponseListener and SignUpErrorListener handle the reply. The queue is fetched in
 * onStart and tagged requests are cancelled in onStop. Slide transitions play on entry and on
 * back.
 */
package me.norbebex.android.papion.activities;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Utils;

public class SignUpActivity extends AppCompatActivity {
    /*region injected variables*/
    @BindView(R.id.btnsave)
    Button btnSave;
    @BindView(R.id.signup_cmpname)
    EditText edtName;
    @BindView(R.id.signup_email)
    EditText edtEmail;
    @BindView(R.id.signup_phone)
    EditText edtPhone;
    @BindView(R.id.signup_website)
    EditText edtWeb;
    @BindView(R.id.signup_loaction)
    EditText edtLocation;
    @BindView(R.id.signup_username)
    EditText edtUsername;
    @BindView(R.id.signup_pass)
    EditText edtPassword;
    @BindView(R.id.signup_confpass)
    EditText edtConfirmPass;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    /*endregion injected variables*/

    /*region local variables*/
    private static final Object REQUEST_TAG = "request_tag_signup";
    /**
     * Fetched in onStart rather than onCreate.
     */
    private RequestQueue requestQueue;
    /*endregion local variables*/

    /*region lifecycle*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        // Slide-in animation for entering this screen; onBackPressed plays the reverse.
        this.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        setupListeners();
    }

    private void setupListeners() {
        btnSave.setOnClickListener(new SignUpClickListener(this));
    }

    /**
     * On empty text this also moves focus to the field. Because the caller chains these checks
     * with &&, only the first empty field in its order gets focus.
     */
    boolean isFieldEmpty(EditText editText) {
        boolean result = editText.getText().toString().equals("");
        if (result) editText.requestFocus();
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched on each start because onStop cancels this screen's requests.
        requestQueue = CustomVolleyRequestQueue
                .getInstance(SignUpActivity.this.getApplicationContext())
                .getRequestQueue();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (requestQueue != null) {
            // Cancels only requests carrying REQUEST_TAG, the tag set in attemptSignUp.
            requestQueue.cancelAll(REQUEST_TAG);
        }
    }
    /*endregion lifecycle*/

    /*region network*/
    public void attemptSignUp() {
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            Utils.showSimpleSnackbar(mCoordinatorLayout,
                    getResources().getString(R.string.nointernet));
        } else {
            // Every field except the confirmation password is copied into the User. The request
            // body comes from the User's buildProfileRequest.
            User user = new User();
            user.setName(edtName.getText().toString());
            user.setLocation(edtLocation.getText().toString());
            user.setWebsite(edtWeb.getText().toString());
            user.setEmail(edtEmail.getText().toString());
            user.setPhone(edtPhone.getText().toString());
            user.setUsername(edtUsername.getText().toString());
            user.setPassword(edtPassword.getText().toString());
            // The spinner is hidden again by the response and error listeners.
            loading.setVisibility(View.VISIBLE);
            CustomStringRequest request = new CustomStringRequest(Request.Method.POST,
                    Utils.getManageApiUrl(),
                    null,
                    new SignUpResponseListener(this),
                    new SignUpErrorListener(this),
                    user.buildProfileRequest(this.getApplicationContext()));
            // Without this tag, onStop could not cancel the request.
            request.setTag(REQUEST_TAG);
            requestQueue.add(request);
        }
    }
    /*endregion network*/

    /*region util*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, so it plays the same exit
        // transition.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super so it applies to the finishing activity.
        this.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
    /*endregion util*/
}
