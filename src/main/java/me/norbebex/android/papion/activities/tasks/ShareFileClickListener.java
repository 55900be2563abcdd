/*
 * Snackbar action that shares the downloaded file: it puts a file URI for the saved path into
 * EXTRA_STREAM of an ACTION_SEND intent. The intent is typed by the MIME type guessed from that
 * URI and started with FLAG_ACTIVITY_NEW_TASK.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import me.norbebex.android.papion.utility.Utils;

class ShareFileClickListener implements View.OnClickListener {
    final AttachmentDownloadListener downloader;
    final String path;

    ShareFileClickListener(AttachmentDownloadListener downloader, String path) {
        this.downloader = downloader;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        File file = new File(path);
        Uri artworkUri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_STREAM, artworkUri);
        intent.setType(Utils.getMimeType(artworkUri));
        downloader.activity.startActivity(intent);
    }
}
