/*
 * Handles the server reply to one attachment delete request and turns every failure into a retry
 * prompt. The activity, attachment and row position are fixed at construction, and
 * DeleteRetryClickListener reads them back through this object. A successful reply finalizes the
 * delete in the adapter and then refreshes the empty state. Any other reply, an unparsable body or
 * a request error all end in the same snackbar, whose retry action calls the activity's
 * deleteAttachment again with the same attachment and position.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Attach;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class AttachmentDeleteListener implements RequestReporter {

    final AttachmentActivity activity;
    final Attach attach;
    final int position;

    AttachmentDeleteListener(AttachmentActivity activity, Attach attach, int position) {
        this.activity = activity;
        this.attach = attach;
        this.position = position;
    }

    @Override
    public void onResponse(String result) {
        try {
            JSONObject root = new JSONObject(result);
            // Only a numeric "response" of 1000 counts as success; a missing key or a non-numeric
            // value throws and lands in the catch below.
            if (root.getInt("response") == 1000) {
                activity.adapter.finalizeDelete(attach, position);
                // Runs after finalizeDelete, so the item count already leaves out the removed row.
                activity.updateEmptyState(activity.adapter.getItemCount() == 0);
            } else {
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        // The argument is ignored, and it is null when called from onResponse, so every failure
        // path shows the same message.
        Utils.showSnackbarWithAction(
                activity.mCoordinatorLayout,
                activity.getResources().getString(R.string.errordeleteattach),
                new DeleteRetryClickListener(this),
                activity.getResources().getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The parameters follow the screen's mode (task, project or all documents); with no known
        // mode, none are sent.
        return activity.isTaskAttachment() ? activity.taskHandler.buildRemoveAttachParams(activity.getApplicationContext(), attach) :
                activity.isProjectAttachment() ? activity.projectHandler.buildAttachmentParams(activity.getApplicationContext(), attach) :
                        activity.isDocumentAttachment() ? activity.getParams(activity.getApplicationContext(), attach) :
                                new HashMap<>();
    }
}
