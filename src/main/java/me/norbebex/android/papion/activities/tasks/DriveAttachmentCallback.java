/*
 * Registers a Google Drive file as an attachment of the current task or project. getParams builds
 * the request from the Drive metadata through the task or project handler. On code 1000 the same
 * handler parses the reply, and its first attachment is inserted at the top of the list. When
 * neither mode applies, the parameters are empty and a successful reply adds nothing.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.android.gms.drive.Metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.model.Attach;
import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

class DriveAttachmentCallback implements RequestReporter {
    final AttachmentActivity activity;
    final Metadata driveClient;

    DriveAttachmentCallback(AttachmentActivity activity, Metadata driveClient) {
        this.activity = activity;
        this.driveClient = driveClient;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("response") == 1000) {
                ArrayList<Attach> items = new ArrayList<>();
                if (activity.isTaskAttachment()) {
                    items = activity.taskHandler.parseAttachments(json);
                } else if (activity.isProjectAttachment()) {
                    items = activity.projectHandler.parseAttachments(json);
                }
                // Only items.get(0) is used. Because items starts empty, a reply in neither task
                // nor project mode skips the insert.
                if (items.size() > 0) {
                    activity.attachmentAdapter.insertAttachment(items.get(0), 0);
                    activity.attachmentAdapter.notifyDataSetChanged();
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
            return activity.taskHandler.buildDriveAttachParams(context, driveClient);
        } else if (activity.isProjectAttachment()) {
            return activity.projectHandler.buildAddAttachmentParams(context, driveClient);
        } else {
            return new HashMap<>();
        }
    }
}
