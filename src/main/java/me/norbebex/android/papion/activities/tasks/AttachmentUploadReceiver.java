/*
 * Upload-service broadcast receiver that stores the attachment activity it was built for and
 * overrides none of the base callbacks.
 */
package me.norbebex.android.papion.activities.tasks;

import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

class AttachmentUploadReceiver extends UploadServiceBroadcastReceiver {

    final AttachmentActivity activity;

    AttachmentUploadReceiver(AttachmentActivity activity) {
        super();
        this.activity = activity;
    }
}
