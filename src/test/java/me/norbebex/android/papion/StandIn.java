package me.norbebex.android.papion;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;
import stub.backend.Store;

/**
 * Test helper: starts the stand-in backend (stubs/backend) once per JVM on 127.0.0.1, port 80 (or
 * -Dstandin.port), resets and reads its store over its /__test/ endpoints (so it works whichever of
 * Robolectric's class loaders started it), and points the app at it.
 */
public final class StandIn {

    public static final int PORT = Integer.getInteger("standin.port", 80);
    public static final int HTTPS_PORT = Integer.getInteger("standin.https.port", 443);
    private static final String ROOT = "http://127.0.0.1" + (PORT == 80 ? "" : ":" + PORT);
    private static final String JVM = ManagementFactory.getRuntimeMXBean().getName();

    private StandIn() {
    }

    /** Starts the stand-in unless this JVM runs it already. */
    public static synchronized void start() {
        if (JVM.equals(get("/__test/jvm"))) {
            return;
        }
        try {
            Backend b = new Backend(new Store(Backend.seedFile()), JVM);
            b.start("127.0.0.1", PORT);
            String ks = System.getProperty("backend.keystore");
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
        start();
        get("/__test/reset");
    }

    /** The stand-in's whole store (tables of JSON objects). */
    public static JSONObject store() {
        try {
            return new JSONObject(get("/__test/store"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of a table whose field equals value (compared as text), or null. */
    public static JSONObject row(String table, String field, Object value) {
        JSONArray a = store().optJSONArray(table);
        for (int i = 0; a != null && i < a.length(); i++) {
            if (String.valueOf(value).equals(a.optJSONObject(i).optString(field, null))) {
                return a.optJSONObject(i);
            }
        }
        return null;
    }

    /** Points the app's base URL (SettingsManager.getBaseUrl) at the stand-in. */
    public static void pointApp(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("base_url_tag", ROOT + "/api/v1").commit();
    }

    /** Starts and resets the stand-in, points the app at it and signs username in as LoginActivity does. */
    public static JSONObject loginAs(Context context, String username) {
        reset();
        pointApp(context);
        JSONObject u = row("users", "username", username);
        if (u == null) {
            throw new IllegalArgumentException("no user " + username + " in the seed");
        }
        int role = u.optInt("role");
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

    /** Idles the main looper until done holds (for the app's Volley answer); false after about 10 s. */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** GET of a stand-in path; null when nothing answers. */
    private static String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ROOT + path).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != 200) {
                return null;
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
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
