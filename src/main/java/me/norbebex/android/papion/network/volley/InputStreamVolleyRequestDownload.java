package me.norbebex.android.papion.network.volley;

import com.android.volley.a_2;
import com.android.volley.n;
import com.android.volley.q;
import com.android.volley.toolbox.j;
import com.android.volley.x;
import com.android.volley.y;
import com.android.volley.z;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose result is the raw response bytes.
 */
public class InputStreamVolleyRequestDownload extends
        q<byte[]> {

    private final z<byte[]> listener;
    private Map<String, String> headers;
    public Map<String, String> responseHeaders;

    @Override
    protected void b(Object response) {
        // The cast is sound only because this request's result type is byte[].
        notifyListener((byte[]) response);
    }

    protected void notifyListener(byte[] response) {
        // Throws if the listener passed in was null.
        listener.a(response);
    }


    public InputStreamVolleyRequestDownload(int method,
                                            String mUrl, z<byte[]> listener,
                                            y errorListener,
                                            HashMap<String, String> headers) {
        super(method, mUrl, errorListener);
        a(false);
        this.listener = listener;
        this.headers = headers;
    }


    @Override
    protected Map<String, String> n() throws a_2 {
        // Returns the header map given to the constructor, which may be null.
        return headers;
    }


    // Keeps the response headers and returns the raw response body.
    @Override
    protected x<byte[]> a(n response) {
        final Map<String, String> mHeaders = response.c;
        // Overwritten on each response. Stays null until a response has been parsed.
        responseHeaders = mHeaders;
        return x.a(response.b, j.a(response));
    }
}
