/*
 * Volley error listener for EditContactActivity requests: it hides the loading indicator, then
 * passes the error to the RequestListener that made the request, so that callback shows its own
 * message.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestListener;

class TypesErrorListener implements Response.ErrorListener {
    final EditContactActivity activity;
    final RequestListener callback;

    TypesErrorListener(EditContactActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.loadingArchive.setVisibility(View.GONE);
        this.callback.onError(error);
    }
}
