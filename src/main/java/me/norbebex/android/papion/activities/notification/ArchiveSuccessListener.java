/*
 * Volley success listener for the archive request: it passes the raw body to Utils.doNothing under
 * the tag PushNotif, hides the archive spinner, then gives the body to onResponse2.
 */
package me.norbebex.android.papion.activities.notification;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestInterceptor;
import me.norbebex.android.papion.utility.Utils;

class ArchiveSuccessListener implements Response.Listener<String> {
    final NotificationActivity activity;
    final RequestInterceptor callback;

    ArchiveSuccessListener(NotificationActivity activity, RequestInterceptor callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // String.valueOf turns a null body into the text "null" instead of passing null on.
        Utils.doNothing("PushNotif", String.valueOf(response));

        activity.loadingArchive.setVisibility(View.GONE);
        callback.onResponse2(response);
    }
}
