package me.norbebex.android.papion.h3tmp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.LoginActivity;
import me.norbebex.android.papion.activities.SignUpActivity;

@RunWith(RobolectricTestRunner.class)
public class H3LoginTmpTest {
    @Test
    public void login() throws Exception {
        StandIn.reset();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_username)).setText("user_cara");
        ((EditText) a.findViewById(R.id.edt_psw)).setText("secret3");
        a.findViewById(R.id.btn_signin).performClick();
        assertTrue(StandIn.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("H3 NEXT " + next.getComponent());
        String tok = PreferenceManager.getDefaultSharedPreferences(a).getString("token_app_papion", "");
        assertEquals(StandIn.row("users", "username", "user_cara").getString("token"), tok);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(a).getInt("user_id_q", 0));
    }

    @Test
    public void signUp() throws Exception {
        StandIn.reset();
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        int[] ids = {R.id.signup_cmpname, R.id.signup_phone, R.id.signup_pass, R.id.signup_username, R.id.signup_email, R.id.signup_confpass, R.id.signup_website, R.id.signup_loaction};
        String[] v = {"Nova", "+355691234567", "secret77", "nova_boss", "boss@nova.example", "secret77", "nova.example", "Durres"};
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(v[i]);
        a.findViewById(R.id.btnsave).performClick();
        assertTrue(StandIn.waitFor(() -> StandIn.row("users", "username", "nova_boss") != null));
        System.out.println("H3 COMPANY " + StandIn.row("companies", "name", "Nova"));
    }
}
