/*
 * Volley success listener for EditContactActivity requests: it hides the loading indicator and
 * hands the raw response string to the RequestListener that made the request, which parses it and
 * checks the response code.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

class TypesResponseListener implements Response.Listener<String> {
    final EditContactActivity activity;
    final RequestListener callback;

    TypesResponseListener(EditContactActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("Archive", String.valueOf(response));
        this.activity.loadingArchive.setVisibility(View.GONE);
        this.callback.onResponse(response);
    }
}
