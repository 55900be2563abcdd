/*
 * Same shape as the other request callbacks, but the differently named onResponse2 and onError2
 * let one class implement this beside one of them.
 */
package me.norbebex.android.papion.model.callback;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

public interface RequestInterceptor{
    void onResponse2(String response);

    void onError2(VolleyError error);

    Map<String, String> getParams(Context context);
}
