/*
 * Checks that CustomStringRequest, built with null for the three middle arguments, turns its
 * parameter map into a URL-encoded form body, reports a form content type and adds no headers.
 */
package me.norbebex.android.papion.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import me.norbebex.android.papion.network.volley.CustomStringRequest;

/** Every server call posts its parameters as a form body through CustomStringRequest. */
@RunWith(RobolectricTestRunner.class)
public class CustomStringRequestTest {

    @Test
    public void sendsTheParameterMapAsTheFormBody() throws Exception {
        // A LinkedHashMap keeps insertion order, so the expected body can put uname before upass.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uname", "ana k");
        params.put("upass", "a&b=c");
        CustomStringRequest request = new CustomStringRequest(Request.Method.POST,
                "http://127.0.0.1/api/v1/android/login", null, null, null, params);

        // The space becomes "+", "&" becomes "%26" and "=" becomes "%3D". Each pair is followed by
        // "&", the last one included, so the body ends with an ampersand.
        assertEquals("uname=ana+k&upass=a%26b%3Dc&", new String(request.getBody(), "UTF-8"));
        assertTrue(request.getBodyContentType().startsWith("application/x-www-form-urlencoded"));
        assertTrue(request.getHeaders().isEmpty());
    }
}
