/*
 * Volley error callback for requests sent by loadArchive: it hides the loading indicator and
 * passes the error to the RequestHandler the request was made with, so the archive load and the
 * activation each handle failure in their own way.
 */
package me.norbebex.android.papion.activities.archive;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestHandler;

class ArchiveErrorListener implements Response.ErrorListener {
    final ArchiveActivity activity;
    final RequestHandler callback;

    ArchiveErrorListener(ArchiveActivity activity, RequestHandler callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingArchive.setVisibility(View.GONE);

        callback.onError(error);
    }
}
