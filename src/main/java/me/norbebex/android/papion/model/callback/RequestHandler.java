package me.norbebex.android.papion.model.callback;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Callbacks for a request: result text, error and the parameters to send.
 */
public interface RequestHandler {
    void onResponse(String response);

    void onError(VolleyError error);

    Map<String, String> getParams(Context context);
}
