/*
 * Closes the attach menu and opens the Dropbox chooser asking for direct links. The chosen file
 * comes back to the activity's result handling under request code 1001.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import com.dropbox.chooser.android.DbxChooser;

class DropboxChooserClickListener implements View.OnClickListener {

    final AttachmentActivity activity;

    DropboxChooserClickListener(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeAttachMenu();
        activity.dropboxChooser.forResultType(DbxChooser.ResultType.DIRECT_LINK).launch(activity, 1001);
    }
}
