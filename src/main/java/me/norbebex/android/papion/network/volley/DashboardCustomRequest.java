/*
 * JsonObjectRequest with no overrides: it sends the optional JSON body and hands the parsed
 * JSONObject response, or the error, to the given listeners.
 */
package me.norbebex.android.papion.network.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class DashboardCustomRequest extends JsonObjectRequest {

    public DashboardCustomRequest(int method, String url, JSONObject body,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
