/*
 * Click handler that closes the attach menu and connects to Google Drive. The API client is built
 * only on the first click, with Drive file and app-folder scopes, and is kept on the activity for
 * later clicks. The activity must implement both connection callback interfaces, or the casts
 * throw ClassCastException.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;

class DriveConnectClickListener implements View.OnClickListener {

    final AttachmentActivity activity;

    DriveConnectClickListener(AttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeAttachMenu();
        if (activity.driveClient == null) {
            activity.driveClient = new GoogleApiClient.Builder(activity.getApplicationContext())
                    .addApi(Drive.API)
                    .addScope(Drive.SCOPE_FILE)
                    .addScope(Drive.SCOPE_APPFOLDER)
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) activity)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) activity)
                    .build();
        }
        activity.driveClient.connect();
    }
}
