package me.norbebex.android.papion.activities.tasks;

import android.view.View;

/**
 * Opens the Dropbox chooser for direct links; the result comes back to the activity with request
 * code 1001.
 */
class DropboxChooserClickListener implements View.OnClickListener {

    final AttachmentActivity activity;

    DropboxChooserClickListener(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeAttachMenu();
        activity.dropboxChooser.a(com.dropbox.chooser.android.i.DIRECT_LINK).a(activity, 1001);
    }
}
