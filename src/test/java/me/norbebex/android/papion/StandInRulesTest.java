package me.norbebex.android.papion;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The stand-in backend's rules that the app's jobs rest on. */
public class StandInRulesTest {

    @Before
    public void setUp() {
        StandIn.reset();
    }

    @Test
    public void wrongTokenIsRefusedAndChangesNothing() throws Exception {
        String create = "mwhat=613&cname=Zeta&cdesc=d&cphone=1&cemail=z%40z.example&cnipt=N&ctype=0&token_=";
        int contacts = StandIn.store().getJSONArray("contacts").length();

        assertEquals(401, post("manage", create + "not-a-token").getInt("response"));
        assertEquals(contacts, StandIn.store().getJSONArray("contacts").length());

        assertEquals(1000, post("manage", create + "tok-user").getInt("response"));
        assertEquals(contacts + 1, StandIn.store().getJSONArray("contacts").length());
    }

    private static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1"
                + (StandIn.PORT == 80 ? "" : ":" + StandIn.PORT) + "/api/v1/android/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            body.write(b);
        }
        return new JSONObject(body.toString("UTF-8"));
    }
}
