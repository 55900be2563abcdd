/*
 * Volley StringRequest whose body parameters come from a map given at construction and whose
 * request headers are always an empty map. The success and error listeners are handed straight to
 * StringRequest, which delivers the response text or the error to them.
 */
package me.norbebex.android.papion.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

public class CustomStringRequest extends StringRequest {

    /**
     * Kept by reference from the constructor, so later changes to the caller's map show up in the
     * request body.
     */
    private Map<String, String> params;

    public CustomStringRequest(int i, String url, JSONObject body,
                               Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> params) {
        super(i, url, listener, errorListener);
        this.params = params;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new empty map on every call, so the request carries no headers of its own.
        HashMap<String, String> headers = new HashMap<String, String>();
        Utils.doNothing("GETHEADER", "CALLED");
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Utils.doNothing("GETPARAMS", "CALLED");
        // Volley encodes this map into the body only for POST or PUT; if the map is null or empty,
        // the request is sent with no body.
        return params;
    }


}
