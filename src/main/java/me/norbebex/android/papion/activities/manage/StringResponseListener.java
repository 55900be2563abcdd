/*
 * Volley success listener for EditUserActivity requests. It passes the raw body to Utils.doNothing
 * and hides the loading view. It then forwards the unchanged body to the wrapped RequestListener.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

class StringResponseListener implements Response.Listener<String> {

    final EditUserActivity activity;
    final RequestListener callback;

    StringResponseListener(EditUserActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Utils.doNothing("EDIT_USER", String.valueOf(response));
        activity.loadingArchive.setVisibility(View.GONE);
        callback.onResponse(response);
    }
}
