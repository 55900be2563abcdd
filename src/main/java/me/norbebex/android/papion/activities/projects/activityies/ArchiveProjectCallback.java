/*
 * RequestReporter for the archive request from AboutProjectActivity, paired with
 * ArchiveProjectConfirmListener and ArchiveProjectRetryListener. getParams builds the fields from
 * the project's buildArchiveParams. A JSON reply whose response field is 1000 opens an OK-only
 * dialog with a title and a message, and its OK button applies the archived state locally. Any
 * other value, unparsable JSON or a Volley error reaches onError, which offers a retry snackbar
 * that calls archiveProject again.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

import org.json.JSONObject;

class ArchiveProjectCallback implements  RequestReporter {
    final AboutProjectActivity activity;

    ArchiveProjectCallback(AboutProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            // The local archived flag and the menu are not changed here; they change only once the
            // user presses OK in the dialog.
            if (result.getInt("response") == 1000) {
                YesNoDialog confirm = YesNoDialog.create(activity);
                confirm.setPositiveButton(R.string.ok, new ArchiveProjectConfirmListener(this, confirm));
                // Blocking cancel and hiding the negative button leaves OK as the only way out of
                // the dialog, so the archived state is applied on that press.
                confirm.setCancelable(false);
                confirm.hideNegativeButton();
                confirm.setTitle(R.string.project_is_archive);
                confirm.setMessage(R.string.project_is_archive_msg);
                confirm.show();
            } else { // show retry callbak
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // One snackbar covers server codes, parse errors and network errors, because the error
        // argument is never read.
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout,
                activity.getString(R.string.error_archive_project),
                new ArchiveProjectRetryListener(this),
                activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        return activity.project.buildArchiveParams(ctx);
    }
}
