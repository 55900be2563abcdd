/*
 * Covers the login screen and the company sign-up it opens. setUp resets StandIn and builds a
 * fresh login screen for each test. signIn fills both fields and presses the button. The tests
 * then check either the next started screen and the session values written to the default
 * preferences, or the snackbar for a refused attempt. The sign-up tests open the form for a
 * result, drive it through the fill helper, and hand its result back to the login screen by hand.
 */
package me.norbebex.android.papion.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.DashboardActivity;
import me.norbebex.android.papion.activities.LoginActivity;
import me.norbebex.android.papion.activities.SignUpActivity;

/**
 * Login (https www.taskhub.example, the demo host for demo/1234) and company sign-up (http
 * www.taskboard.example), both fixed by the code and reaching the stand-in through the JVM's hosts file.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Context context;
    private SharedPreferences prefs;
    private LoginActivity login;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The reset runs before the login screen is built, so that screen's start already sees the
        // reset state.
        StandIn.reset();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String username, String password) {
        ((TextView) login.findViewById(R.id.edt_username)).setText(username);
        ((TextView) login.findViewById(R.id.edt_psw)).setText(password);
        login.findViewById(R.id.btn_signin).performClick();
    }

    @Test
    public void logsInSavesTheSessionAndKeepsIt() throws Exception {
        ((CheckBox) login.findViewById(R.id.keep_me)).setChecked(true);
        signIn("user_cara", "secret3");

        assertEquals(DashboardActivity.class.getName(), StandIn.nextStarted(login).getComponent().getClassName());
        assertEquals("https://www.taskhub.example/api/v1", prefs.getString("base_url_tag", null));
        // The saved token must equal the one stored for that user, not merely be present.
        assertEquals(StandIn.row("users", "username", "user_cara").getString("token"), prefs.getString("token_app_papion", null));
        // The defaults, -3 here and 0 below, differ from every expected value, so a missing key
        // cannot pass.
        assertEquals(3, prefs.getInt("user_id_q", -3));
        assertEquals("Cara Leka", prefs.getString("user_name_q", null));
        assertEquals("u3.png", prefs.getString("user_img_q", null));
        assertEquals("Developer", prefs.getString("user_profession_q", null));
        assertEquals(1, prefs.getInt("company_id_q", 0));
        assertEquals(2, prefs.getInt("user_role", 0));

        // Next time the screen forwards at once.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Built after the login with keep_me checked, this second screen starts the dashboard
        // without a new sign-in.
        assertEquals(DashboardActivity.class.getName(), StandIn.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void theDemoAccountUsesTheDemoHost() {
        signIn("demo", "1234");
        assertEquals(DashboardActivity.class.getName(), StandIn.nextStarted(login).getComponent().getClassName());
        assertEquals("https://www.demo.taskhub.example/api/v1", prefs.getString("base_url_tag", null));
        // The demo account gets user id 5 and its own base URL, separate from the regular one.
        assertEquals(5, prefs.getInt("user_id_q", -3));
    }

    @Test
    public void aWrongPasswordShowsTheError() {
        signIn("user_cara", "secret4");
        StandIn.snackbarShows(login, R.string.errorlogin_nocredencial);
        // A refused login starts no screen and stores no token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(prefs.getString("token_app_papion", null));
    }

    @Test
    public void emptyFieldsAreRefused() {
        signIn("user_cara", "");
        StandIn.snackbarShows(login, R.string.errorlogin);
        // On this refusal, focus moves to the username field.
        assertTrue(login.findViewById(R.id.edt_username).hasFocus());
    }

    @Test
    public void noNetworkShowsItsSnackbar() {
        // Removing the active network info is how the screen's connectivity check is made to fail.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        signIn("user_cara", "secret3");
        StandIn.snackbarShows(login, R.string.nointernet);
    }

    // Sign-up, opened from the login screen for its result.

    private SignUpActivity openSignUp() {
        login.findViewById(R.id.donthaveaccount).performClick();
        // The sign-up is started for a result with request code 100. Its intent is reused to build
        // the sign-up screen under test.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        return Robolectric.buildActivity(SignUpActivity.class, started.intent).setup().get();
    }

    /**
     * Sets the six fields and presses save, so each call is one full submit attempt.
     */
    private static void fill(SignUpActivity a, String name, String phone, String email, String username, String pass, String confirm) {
        ((TextView) a.findViewById(R.id.signup_cmpname)).setText(name);
        ((TextView) a.findViewById(R.id.signup_phone)).setText(phone);
        ((TextView) a.findViewById(R.id.signup_email)).setText(email);
        ((TextView) a.findViewById(R.id.signup_username)).setText(username);
        ((TextView) a.findViewById(R.id.signup_pass)).setText(pass);
        ((TextView) a.findViewById(R.id.signup_confpass)).setText(confirm);
        a.findViewById(R.id.btnsave).performClick();
    }

    @Test
    public void signUpCreatesTheCompanyAndHandsTheUsernameToLogin() throws Exception {
        SignUpActivity signUp = openSignUp();
        ((TextView) signUp.findViewById(R.id.signup_website)).setText("www.nova.example");
        ((TextView) signUp.findViewById(R.id.signup_loaction)).setText("Durres");
        fill(signUp, "Nova Works", "+355691234567", "office@nova.example", "nova_admin", "secret99", "secret99");

        // The success dialog appears only after the asynchronous create, so it is polled for.
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(signUp.getString(R.string.company_created_successfully), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Durres", StandIn.row("companies", "name", "Nova Works").getString("location"));
        // The stored password equals the typed one, read back from StandIn's users table.
        assertEquals("secret99", StandIn.row("users", "username", "nova_admin").getString("password"));

        dialog.findViewById(R.id.btn_positive).performClick();
        // The positive button sets RESULT_OK on the sign-up screen.
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        // Robolectric does not pass results between screens by itself, so the sign-up's result
        // intent is delivered through receiveResult. Its first intent must match the one started
        // for a result, which it does by naming the sign-up class.
        shadowOf(login).receiveResult(new Intent(context, SignUpActivity.class), Activity.RESULT_OK, shadowOf(signUp).getResultIntent());
        assertEquals("nova_admin", ((TextView) login.findViewById(R.id.edt_username)).getText().toString());
        // The login screen fills in the returned username and moves focus to the password field.
        assertTrue(login.findViewById(R.id.edt_psw).hasFocus());
    }

    @Test
    public void signUpChecksTheFormInItsOrder() {
        SignUpActivity s = openSignUp();
        // Each fill makes one field bad and keeps the rest valid. Each snackbar is checked before
        // the next attempt.
        fill(s, "Nova", "", "office@nova.example", "nova_admin", "secret99", "secret99");
        StandIn.snackbarShows(s, R.string.empty_fileds);
        fill(s, "Nova", "+355691234567", "office@nova.example", "nova_admin", "secret99", "secret98");
        StandIn.snackbarShows(s, R.string.passwords_not_match);
        // A phone made of letters fails the phone check, with the rest of the form valid.
        fill(s, "Nova", "phone", "office@nova.example", "nova_admin", "secret99", "secret99");
        StandIn.snackbarShows(s, R.string.phone_not_vaild);
        fill(s, "Nova", "+355691234567", "office-nova", "nova_admin", "secret99", "secret99");
        StandIn.snackbarShows(s, R.string.email_incorrect);
        fill(s, "Nova", "+355691234567", "office@nova.example", "nova_admin", "abc", "abc");
        StandIn.snackbarShows(s, R.string.password_is_short);
        // The username Nova Admin is refused as malformed, while user_cara below is well formed
        // but already taken.
        fill(s, "Nova", "+355691234567", "office@nova.example", "Nova Admin", "secret99", "secret99");
        StandIn.snackbarShows(s, R.string.username_incorrect);
        fill(s, "Nova", "+355691234567", "office@nova.example", "user_cara", "secret99", "secret99");
        StandIn.snackbarShows(s, R.string.username_exist);
        // None of the seven attempts created the company.
        assertNull(StandIn.row("companies", "name", "Nova"));
    }
}
