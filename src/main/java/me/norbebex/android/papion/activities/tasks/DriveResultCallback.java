/*
 * Receives the metadata lookup for a Drive file. On success it passes the metadata to the
 * activity's attachDriveFile and then clears the activity's pendingDrive. On failure it shows a
 * short error toast and leaves pendingDrive as it was.
 */
package me.norbebex.android.papion.activities.tasks;

import android.widget.Toast;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.DriveResource;

import me.norbebex.android.papion.R;

class DriveResultCallback implements ResultCallback<DriveResource.MetadataResult> {

    final AttachmentActivity activity;

    DriveResultCallback(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DriveResource.MetadataResult driveFileResult) {
        if (!driveFileResult.getStatus().isSuccess()) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.error_attachment),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            activity.attachDriveFile(driveFileResult.getMetadata());
            activity.pendingDrive = null;
        }
    }
}
