package me.norbebex.android.papion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;
import stub.backend.Store;

/**
 * Test helper: starts the stand-in backend (stubs/backend) once per JVM on 127.0.0.1, port 80 (or
 * -Dstandin.port), resets and reads its store over its /__test/ endpoints (so it works whichever of
 * Robolectric's class loaders started it), and points the app at it; with the few steps on the
 * app's screens that tests of several areas share.
 */
public final class StandIn {

    /**
     * Both ports can be overridden with system properties. Port 80 is http's default, so ROOT
     * leaves it out of the URL.
     */
    public static final int PORT = Integer.getInteger("standin.port", 80);
    public static final int HTTPS_PORT = Integer.getInteger("standin.https.port", 443);
    private static final String ROOT = "http://127.0.0.1" + (PORT == 80 ? "" : ":" + PORT);
    /**
     * Identifies this JVM to the backend, which reports it back at /__test/jvm. That works across
     * class loaders, where this class's static state does not.
     */
    private static final String JVM = ManagementFactory.getRuntimeMXBean().getName();

    private StandIn() {
    }

    /** Starts the stand-in unless this JVM runs it already. */
    public static synchronized void start() {
        // synchronized only guards this class loader's copy of the class. The answer tells whether
        // any loader in this JVM already started the backend.
        if (JVM.equals(get("/__test/jvm"))) {
            return;
        }
        try {
            Backend b = new Backend(new Store(Backend.seedFile()), JVM);
            b.start("127.0.0.1", PORT);
            String ks = System.getProperty("backend.keystore");
            // https starts only if a keystore file is given and exists. Plain http is started
            // either way.
            if (ks != null && new File(ks).isFile()) {
                try {
                    b.startHttps("127.0.0.1", HTTPS_PORT, new File(ks), System.getProperty("backend.keystore.password", "changeit"));
                } catch (BindException e) {
                    // Only the code's fixed https login address needs it; another JVM holds the port.
                    System.err.println("stand-in backend: https port " + HTTPS_PORT + " is taken: " + e);
                }
            }
        } catch (BindException e) {
            // Another class loader of this JVM may have just started it; anything else is an error.
            if (!JVM.equals(get("/__test/jvm"))) {
                throw new IllegalStateException("port " + PORT + " is taken by another process;"
                        + " run with -Dstandin.port=<free port>", e);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reloads the store from the seed. */
    public static void reset() {
        // Starts the backend first, so a test can call reset without calling start itself.
        start();
        get("/__test/reset");
    }

    /** The stand-in's whole store (tables of JSON objects). */
    public static JSONObject store() {
        try {
            // get returns null when nothing answers. The JSON parse then fails, and the failure is
            // rethrown unchecked.
            return new JSONObject(get("/__test/store"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of a table whose field equals value (compared as text), or null. */
    public static JSONObject row(String table, String field, Object value) {
        JSONArray a = store().optJSONArray(table);
        for (int i = 0; a != null && i < a.length(); i++) {
            // Compared as text: row("users", "id", 3) matches an id stored as 3 or as "3". A row
            // without the field never matches.
            if (String.valueOf(value).equals(a.optJSONObject(i).optString(field, null))) {
                return a.optJSONObject(i);
            }
        }
        return null;
    }

    /** Points the app's base URL (SettingsManager.getBaseUrl) at the stand-in. */
    public static void pointApp(Context context) {
        // Written with commit, not apply, so the next request already reads the new address.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("base_url_tag", ROOT + "/api/v1").commit();
    }

    /** Starts and resets the stand-in, points the app at it and signs username in as LoginActivity does. */
    public static JSONObject loginAs(Context context, String username) {
        // Reset first, so every login starts from the seed's data.
        reset();
        pointApp(context);
        JSONObject u = row("users", "username", username);
        if (u == null) {
            throw new IllegalArgumentException("no user " + username + " in the seed");
        }
        int role = u.optInt("role");
        // These keys must match the ones the app's session code reads. A role of 1 is shown as the
        // profession "Admin".
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("user_id_q", u.optInt("id"))
                .putString("user_name_q", (u.optString("name") + " " + u.optString("surname")).trim())
                .putString("user_img_q", u.optString("image"))
                .putString("user_profession_q", role == 1 ? "Admin" : u.optString("profession"))
                .putInt("company_id_q", u.optInt("company"))
                .putInt("user_role", role)
                .putString("token_app_papion", u.optString("token"))
                .putBoolean("keep_me_logged_q", true)
                .commit();
        return u;
    }

    /**
     * Runs the main looper, its clock 50 ms on at each turn (so delayed posts run too), until done holds
     * (for the app's Volley answer); false after about 10 s.
     */
    public static boolean waitFor(BooleanSupplier done) {
        // 200 rounds with a 50 ms sleep each: about 10 s of real time. Each round also moves the
        // looper clock 50 ms.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep gives Volley's background threads time to deliver before the next
                // check.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and gives up.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The text of a TextView under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    /** Presses the positive button of the dialog shown last (the app's confirm and input dialogs). */
    public static void confirm() {
        // btn_positive is the id of the confirming button in the app's dialog layouts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
    }

    /** The next activity that a starts, waited for (the app starts many once an answer has come). */
    public static Intent nextStarted(Activity a) {
        // A one-element array, so the lambda can hand back what it found. Robolectric removes each
        // intent as it returns it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertNotNull("nothing started", next[0]);
        return next[0];
    }

    /** Fails unless a snackbar of the activity comes to show the string. */
    public static void snackbarShows(Activity a, int text) {
        String want = a.getString(text);
        assertTrue("no snackbar shows: " + want, waitFor(() -> shows(a.getWindow().getDecorView(), want)));
    }

    /** Whether a snackbar of the activity shows the string now. */
    public static boolean showsSnackbar(Activity a, int text) {
        return shows(a.getWindow().getDecorView(), a.getString(text));
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the text's characters, so styled text still matches.
        if (view.getId() == R.id.snackbar_text && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Walks the view tree depth first. Only ViewGroups have children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The view of a list's row, once the adapter holds it, with the list laid out tall enough for all rows. */
    public static View rowAt(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A fixed 1080x8000 size, so the list lays out rows far below a screen's height. A row
        // beyond 8000 px still gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A finger's tap on a row of a RecyclerView, which the app's item-touch listeners turn into a click. */
    public static void tap(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        // The centre of the row in the list's coordinates; getX and getY include any translation.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same point count as a tap, well inside the long-press
        // timeout.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted to the main thread, such as the click it leads to.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends a swipe of a row, which swipes that way only, as the list's ItemTouchHelper does once it has gone far enough. */
    public static void swipe(RecyclerView list, int position, int direction) {
        RecyclerView.ViewHolder holder = list.getChildViewHolder(rowAt(list, position));
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // The callback is kept in a private field of ItemTouchHelper and read by
                // reflection.
                ItemTouchHelper.Callback callback = ReflectionHelpers.getField(list.getItemDecorationAt(i), "mCallback");
                // The flags must match a row that cannot be dragged and swipes only in the given
                // direction.
                assertEquals("the row swipes that way only", ItemTouchHelper.Callback.makeMovementFlags(0, direction),
                        callback.getMovementFlags(list, holder));
                // Calls onSwiped directly, skipping the gesture and its animation.
                callback.onSwiped(holder, direction);
                return;
            }
        }
        throw new AssertionError("the list has no ItemTouchHelper");
    }

    /** Answers the date picker that is showing, then the time picker that follows it. */
    public static void pickDateAndTime(int year, int month, int day, int hour, int minute) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is 0-based as in DatePickerDialog: 0 is January.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker may appear only after posted work has run, so this waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** GET of a stand-in path; null when nothing answers. */
    private static String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ROOT + path).openConnection();
            // A short connect timeout, so a backend that is not running is noticed quickly and
            // gives null.
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            // Any status other than 200 is treated like no answer.
            if (c.getResponseCode() != 200) {
                return null;
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
