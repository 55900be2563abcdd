package me.norbebex.android.papion.activities.tasks;

import android.view.View;

/**
 * The Drive client is built lazily on first tap and reused after that; the activity is registered
 * as both callback listeners.
 */
class DriveConnectClickListener implements View.OnClickListener {

    final AttachmentActivity activity;

    DriveConnectClickListener(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeAttachMenu();
        if (activity.driveClient == null) {
            activity.driveClient = new com.google.android.gms.common.api.o(activity.getApplicationContext())
                    .a(com.google.android.gms.drive.a_2.f)
                    .a(com.google.android.gms.drive.a_2.b)
                    .a(com.google.android.gms.drive.a_2.c)
                    .a((com.google.android.gms.common.api.q) activity)
                    .a((com.google.android.gms.common.api.r) activity)
                    .b();
        }
        // Connects on every tap, including when the client already existed.
        activity.driveClient.b();
    }
}
