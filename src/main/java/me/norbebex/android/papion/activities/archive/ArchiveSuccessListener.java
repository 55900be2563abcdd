/*
 * Volley success callback for requests sent by loadArchive: it passes the raw reply to
 * Utils.doNothing under the tag "Archive", hides the loading indicator, and hands the text to the
 * request's RequestHandler for parsing.
 */
package me.norbebex.android.papion.activities.archive;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestHandler;
import me.norbebex.android.papion.utility.Utils;

class ArchiveSuccessListener implements Response.Listener<String> {

    final ArchiveActivity activity;
    final RequestHandler callback;

    ArchiveSuccessListener(ArchiveActivity activity, RequestHandler callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {

        Utils.doNothing("Archive", String.valueOf(response));
        activity.loadingArchive.setVisibility(View.GONE);

        callback.onResponse(response);
    }
}
