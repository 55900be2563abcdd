package com.google.android.gms.drive;

import android.content.Intent;

/**
 * Stand-in for Google Play services Drive's DriveApi (not served; a cloud sign-in service): its
 * file picker is the system's file picker, as the Dropbox stand-in's is, and the picked file is
 * the one that the picker's answer names.
 */
public class DriveApi {

    public Intent newOpenFileIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    public DriveFile getFile(Intent pickerResult) {
        return new DriveFile(pickerResult.getData());
    }
}
