package me.norbebex.android.papion.activities.tasks;

import android.view.View;

/**
 * Closes the attach menu first, then opens a picker for any image type.
 */
class ImagePickClickListener implements View.OnClickListener {

    final AttachmentActivity activity;

    ImagePickClickListener(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeAttachMenu();
        activity.launchPicker("image/*");
    }
}
