/*
 * Attaches a file picked with the Dropbox chooser to the current task or project. getParams turns
 * the stored chooser result into request parameters through the task or project handler. A reply
 * with code 1000 is parsed by that same handler. Any other code, or any exception while parsing,
 * goes to onError.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dropbox.chooser.android.DbxChooser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.model.Attach;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

class DropboxAttachmentCallback implements RequestReporter {
    final AttachmentActivity activity;
    final DbxChooser.Result chooser;

    DropboxAttachmentCallback(AttachmentActivity activity, DbxChooser.Result chooser) {
        this.activity = activity;
        this.chooser = chooser;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Any code other than 1000 takes the same path as a parse exception.
            if (json.getInt("response") == 1000) {
                // items starts as an empty list, so when neither task nor project mode applies,
                // the size check below skips the insert instead of failing.
                ArrayList<Attach> items = new ArrayList<>();
                if (activity.isTaskAttachment()) {
                    items = activity.taskHandler.parseAttachments(json);
                } else if (activity.isProjectAttachment()) {
                    items = activity.projectHandler.parseAttachments(json);
                }
                if (items.size() > 0) {
                    // Only the first parsed attachment is inserted, at index 0. No
                    // notifyDataSetChanged() follows here, unlike in the Drive callback.
                    activity.attachmentAdapter.insertAttachment(items.get(0), 0);
                }
            } else {
                onError(null);
            }
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public Map<String, String> getParams(Context context) {
        if (activity.isTaskAttachment()) {
            return activity.taskHandler.buildDropboxAttachParams(context, chooser);
        } else if (activity.isProjectAttachment()) {
            return activity.projectHandler.buildAddAttachmentParams(context, chooser);
        } else {
            return new HashMap<>();
        }
    }
}
