package me.norbebex.android.papion.network.volley;

import com.android.volley.a_2;
import com.android.volley.toolbox.ab;
import com.android.volley.y;
import com.android.volley.z;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

/**
 * String request that carries its own parameter map.
 */
public class CustomStringRequest extends ab {

    private Map<String, String> params;

    public CustomStringRequest(int i, String url, JSONObject body,
                               z<String> listener, y errorListener, Map<String, String> params) {
        super(i, url, listener, errorListener);
        // The map is held by reference and may be null.
        this.params = params;
    }

    @Override
    public com.android.volley.ab v() {
        return super.v();
    }

    @Override
    public Map<String, String> i() throws a_2 {
        // A new empty map is built on every call, and nothing is ever added to it.
        HashMap<String, String> headers = new HashMap<String, String>();
        Utils.doNothing("GETHEADER", "CALLED");
        return headers;
    }

    @Override
    protected Map<String, String> n() throws a_2 {
        Utils.doNothing("GETPARAMS", "CALLED");
        // Returns exactly the map given to the constructor, null included.
        return params;
    }


}
