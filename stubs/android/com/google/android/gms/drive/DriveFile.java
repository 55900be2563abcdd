package com.google.android.gms.drive;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services Drive's DriveFile (not served; a cloud sign-in service): a
 * picked file, whose metadata is its name and size as the picker's content provider tells them,
 * and its address as the link. A file whose provider tells nothing gives a failed result.
 */
public class DriveFile {
    private final Uri uri;

    DriveFile(Uri uri) {
        this.uri = uri;
    }

    public PendingResult<DriveResource.MetadataResult> getMetadata(GoogleApiClient client) {
        Metadata read = null;
        // Queried on the calling thread, before returning; Play services fetches metadata
        // asynchronously.
        Cursor cursor = uri == null ? null : client.getContext().getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                read = new Metadata(cursor.getString(0), uri.toString(), cursor.getLong(1));
            }
            cursor.close();
        }
        final Metadata metadata = read;
        return new PendingResult<DriveResource.MetadataResult>(new DriveResource.MetadataResult() {
            @Override
            public Status getStatus() {
                return new Status(metadata == null ? 1 : 0);
            }

            @Override
            public Metadata getMetadata() {
                return metadata;
            }
        });
    }
}
