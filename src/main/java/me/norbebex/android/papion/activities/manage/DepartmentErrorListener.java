/*
 * Passes Volley failures of a department request on to the RequestListener that built it, after
 * hiding the loading indicator. List loads and deletes therefore each handle their own errors.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestListener;

class DepartmentErrorListener implements Response.ErrorListener {
    final ManageDepartmentsActivity activity;
    final RequestListener callback;

    DepartmentErrorListener(ManageDepartmentsActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The spinner is hidden before the callback runs, so a callback that starts another
        // request can show it again.
        activity.loadingArchive.setVisibility(View.GONE);
        callback.onError(error);
    }
}
