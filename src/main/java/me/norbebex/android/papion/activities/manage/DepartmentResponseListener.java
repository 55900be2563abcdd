/*
 * Receives the raw string reply of a department request, hides the loading indicator and passes
 * the body unchanged to the RequestListener, which does all parsing.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestListener;
import me.norbebex.android.papion.utility.Utils;

class DepartmentResponseListener implements Response.Listener<String> {
    final ManageDepartmentsActivity activity;
    final RequestListener callback;

    DepartmentResponseListener(ManageDepartmentsActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // String.valueOf yields the text "null" rather than throwing if the body is null.
        Utils.doNothing("Department", String.valueOf(response));
        activity.loadingArchive.setVisibility(View.GONE);
        callback.onResponse(response);
    }
}
