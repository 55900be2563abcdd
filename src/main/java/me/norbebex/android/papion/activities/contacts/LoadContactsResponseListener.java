/*
 * Volley success listener for requests sent by ManageContactsActivity.requestContacts; it hides
 * the loading indicator and forwards the raw response string to the RequestListener that made the
 * request, which parses it and decides success or failure.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

class LoadContactsResponseListener implements Response.Listener<String> {
    final ManageContactsActivity activity;
    final RequestListener callback;

    LoadContactsResponseListener(ManageContactsActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("Contacts", String.valueOf(response));
        this.activity.loadingArchive.setVisibility(View.GONE);
        this.callback.onResponse(response);
    }
}
