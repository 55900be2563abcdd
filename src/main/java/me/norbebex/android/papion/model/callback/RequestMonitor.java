/*
 * Gets the raw response text or the VolleyError, and provides the request's parameter map from a
 * Context.
 */
package me.norbebex.android.papion.model.callback;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

public interface RequestMonitor {
    void onResponse(String response);

    void onError(VolleyError error);

    Map<String, String> getParams(Context context);
}
