/*
 * Volley error listener for requests sent by ManageContactsActivity.requestContacts: it hides the
 * loading indicator and passes the error on to whichever RequestListener made the request, list
 * load or delete.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestListener;

class LoadContactsErrorListener implements Response.ErrorListener {
    final ManageContactsActivity activity;
    final RequestListener callback;

    LoadContactsErrorListener(ManageContactsActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.loadingArchive.setVisibility(View.GONE);
        this.callback.onError(error);
    }
}
