/*
 * Checks the support screen for the signed-in user "user_cara": a category is chosen, a message
 * typed and save pressed, and the "support" array of StandIn.store() shows what was sent. setUp
 * signs in before it builds the activity and keeps the message field for both tests.
 */
package me.norbebex.android.papion.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.support.SupportMeActivity;

/** The support screen against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private SupportMeActivity activity;
    private TextView message;

    @Before
    public void setUp() {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_cara");
        // setup() takes the activity through create, start and resume, so its views can be looked
        // up and clicked right away.
        activity = Robolectric.buildActivity(SupportMeActivity.class).setup().get();
        message = (TextView) activity.findViewById(R.id.edt_message);
    }

    @Test
    public void sendsAMessageToSupport() throws Exception {
        ((Spinner) activity.findViewById(R.id.spinner_category)).setSelection(1);
        message.setText("The report page is empty");
        activity.findViewById(R.id.btn_save).performClick();

        // Exactly one row must arrive, so one click sends the message once.
        assertTrue(StandIn.waitFor(() -> StandIn.store().optJSONArray("support").length() == 1));
        JSONObject sent = StandIn.store().getJSONArray("support").getJSONObject(0);
        assertEquals("The report page is empty", sent.getString("text"));
        assertEquals(1, sent.getInt("category"));
        // Sender 3 is the id of the user signed in by setUp, which ties the stored row to that
        // session.
        assertEquals(3, sent.getInt("qsender"));
        // After a send, the message field must be empty again.
        assertTrue(StandIn.waitFor(() -> message.getText().length() == 0));
    }

    @Test
    public void refusesAnEmptyMessage() throws Exception {
        // This click has an empty field, so nothing may be stored for it.
        activity.findViewById(R.id.btn_save).performClick();
        message.setText("Second try");
        activity.findViewById(R.id.btn_save).performClick();

        assertTrue(StandIn.waitFor(() -> StandIn.store().optJSONArray("support").length() > 0));
        JSONArray sent = StandIn.store().getJSONArray("support");
        // The wait above only needs some row to appear, so this count of exactly one shows the
        // empty click added nothing.
        assertEquals(1, sent.length());
        assertEquals("Second try", sent.getJSONObject(0).getString("text"));
    }
}
