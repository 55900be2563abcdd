/*
 * Volley request that delivers the raw response bytes to a listener and keeps the response headers
 * in a public field. Caching is turned off in the constructor. The constructor's headers map is
 * returned from getParams, so Volley sends it as body parameters for POST or PUT.
 */
package me.norbebex.android.papion.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class InputStreamVolleyRequestDownload extends
        Request<byte[]> {

    private final Response.Listener<byte[]> listener;
    private Map<String, String> headers;
    /**
     * Set on the network thread in parseNetworkResponse before delivery, so the listener can read
     * it; it stays null until a response has been parsed.
     */
    public Map<String, String> responseHeaders;

    @Override
    protected void deliverResponse(byte[] response) {
        notifyListener(response);
    }

    /**
     * A separate protected hook, so a subclass can change how bytes reach the listener without
     * overriding deliverResponse.
     */
    protected void notifyListener(byte[] response) {
        listener.onResponse(response);
    }


    public InputStreamVolleyRequestDownload(int method,
                                            String mUrl, Response.Listener<byte[]> listener,
                                            Response.ErrorListener errorListener,
                                            HashMap<String, String> headers) {
        super(method, mUrl, errorListener);
        // Every download goes to the network, and no response is kept in Volley's disk cache.
        setShouldCache(false);
        this.listener = listener;
        this.headers = headers;
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return headers;
    }


    // Keeps the response headers and returns the raw response body.
    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        final Map<String, String> mHeaders = response.headers;
        responseHeaders = mHeaders;
        // The cache entry built from the headers is not stored, because caching is off for this
        // request.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }
}
