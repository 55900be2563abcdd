package me.norbebex.android.papion.activities.tasks;

import android.widget.Toast;

import me.norbebex.android.papion.R;

/**
 * Result callback for a Drive file request; it attaches the file only on success.
 */
class DriveResultCallback implements com.google.android.gms.common.api.x<com.google.android.gms.drive.j> {

    final AttachmentActivity activity;

    DriveResultCallback(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.drive.j driveFileResult) {
        if (!driveFileResult.a().e()) {
            // On failure pendingDrive is kept, so a later attempt can still use it.
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.error_attachment),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            activity.attachDriveFile(driveFileResult.b());
            // Cleared only after the file has been attached.
            activity.pendingDrive = null;
        }
    }
}
