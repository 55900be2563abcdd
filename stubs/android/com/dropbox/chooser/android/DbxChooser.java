package com.dropbox.chooser.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Dropbox Chooser SDK (com.dropbox.chooser.android, not served by a registry; a
 * cloud sign-in service). It holds only what the app calls: launch opens the system file picker in
 * place of Dropbox's, and Result reads the picked file from the returned Intent.
 */
public class DbxChooser {

    public enum ResultType { DIRECT_LINK }

    /**
     * The app key is dropped here; the real Chooser uses it to open Dropbox.
     */
    public DbxChooser(String appKey) {
    }

    public DbxChooser forResultType(ResultType resultType) {
        return this;
    }

    public void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), requestCode);
    }

    /** The chosen file: its link (the returned Intent's data), name and size in bytes. */
    public static class Result {
        private final Uri link;
        private final String name;
        private final long size;

        public Result(Intent intent) {
            this.link = intent.getData();
            this.name = link == null ? null : link.getLastPathSegment();
            this.size = intent.getLongExtra("size", 0);
        }

        public Uri getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }
    }
}
