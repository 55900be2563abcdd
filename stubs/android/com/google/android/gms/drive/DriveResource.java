package com.google.android.gms.drive;

import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play services Drive's DriveResource (not served): only the metadata result
 * the app reads.
 */
public interface DriveResource {
    interface MetadataResult extends Result {
        Metadata getMetadata();
    }
}
