package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Google Play services Drive's entry point (not served): the API and the two scopes
 * the app adds to its GoogleApiClient, and DriveApi, its file picker.
 */
public final class Drive {
    public static final Api API = new Api("Drive.API");
    /**
     * Play services uses full scope URIs.
     */
    public static final Scope SCOPE_FILE = new Scope("drive.file");
    public static final Scope SCOPE_APPFOLDER = new Scope("drive.appfolder");
    public static final DriveApi DriveApi = new DriveApi();

    private Drive() {
    }
}
