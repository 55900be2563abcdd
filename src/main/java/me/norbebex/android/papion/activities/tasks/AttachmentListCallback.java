/*
 * Loads the attachment list in one of three modes: task, project or document, tested in that order
 * in both getParams and onResponse. A reply with code 1000 is parsed by the matching handler, or
 * by the activity in document mode, and put into the attachment adapter. Any other code or
 * exception goes to onError. onError shows a snackbar whose retry action reruns the request
 * through a refresh callback that wraps this same callback.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

class AttachmentListCallback implements RequestReporter {
    final AttachmentActivity activity;

    AttachmentListCallback(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Any response code other than 1000 is handled the same way as a network failure.
            if (json.getInt("response") == 1000) {
                // In task and project mode the parsed list is first stored on the handler, and the
                // adapter then shows the handler's stored list.
                if (activity.isTaskAttachment()) {
                    activity.taskHandler.setAttachments(activity.taskHandler.parseAttachments(json));
                    activity.addAttachmentsToAdapter(activity.taskHandler.getAttachments());
                } else if (activity.isProjectAttachment()) {
                    activity.projectHandler.setAttachments(activity.projectHandler.parseAttachments(json));
                    activity.addAttachmentsToAdapter(activity.projectHandler.getAttachments());
                } else if (activity.isDocumentAttachment()) {
                    // For documents, project attachments (kind 2) are added before task
                    // attachments (kind 1). The task ones are appended straight to the adapter's
                    // list, so the notifyDataSetChanged() call below is needed to show them.
                    if (json.getJSONObject("attachment").getJSONArray("projects").length() > 0) {
                        activity.addAttachmentsToAdapter(activity.parseAttachments(json.getJSONObject("attachment").getJSONArray("projects"), 2));
                        activity.attachmentAdapter.getAttachments().addAll(activity.parseAttachments(json.getJSONObject("attachment").getJSONArray("tasks"), 1));
                    } else {
                        activity.addAttachmentsToAdapter(activity.parseAttachments(json.getJSONObject("attachment").getJSONArray("tasks"), 1));
                    }
                    activity.attachmentAdapter.notifyDataSetChanged();
                }
            } else {
                onError(null);
            }
        } catch (Exception e) {
            // onError runs before the stack trace is printed, so the retry snackbar appears even
            // when parsing throws.
            onError(null);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The retry wraps this instance in a new AttachmentRefreshCallback, so a retry sends the
        // same mode-dependent parameters again.
        Utils.showSnackbarWithAction(activity.mCoordinatorLayout, activity.getString(R.string.something_went_wrong_default),
                new RetryNetworkListener(activity, new AttachmentRefreshCallback(activity, this)), activity.getString(R.string.retry));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // Picks the request parameters to match the same mode checks as onResponse. If no mode
        // matches, the parameters are empty.
        if (activity.isTaskAttachment()) {
            return activity.taskHandler.buildGetTaskParams(context);
        } else if (activity.isProjectAttachment()) {
            return activity.projectHandler.buildAttachmentsParams(context);
        } else if (activity.isDocumentAttachment()) {
            return activity.getParams(context);
        } else {
            return new HashMap<>();
        }
    }
}
