package me.norbebex.android.papion.activities.tasks;

import android.view.View;

/**
 * Closes the attach menu first, then opens a picker limited to Word documents.
 */
class AttachmentTypeClickListener implements View.OnClickListener {
    final AttachmentActivity activity;

    AttachmentTypeClickListener(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeAttachMenu();
        activity.launchPicker("application/msword");
    }
}
