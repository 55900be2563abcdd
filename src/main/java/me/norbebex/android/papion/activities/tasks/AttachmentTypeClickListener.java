package me.norbebex.android.papion.activities.tasks;

import android.view.View;

/**
 * Shows the type picker, then calls demoAttachment with the Word MIME type.
 */
class AttachmentTypeClickListener implements View.OnClickListener {
    final AttachmentActivity activity;

    AttachmentTypeClickListener(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTypePicker();
        activity.demoAttachment("application/msword");
    }
}
