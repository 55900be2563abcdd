/*
 * Snackbar action that opens the downloaded file: it builds a file URI from the saved path and
 * starts an ACTION_VIEW intent typed by the MIME type guessed from that URI.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import me.norbebex.android.papion.utility.Utils;

class OpenFileClickListener implements View.OnClickListener {
    final AttachmentDownloadListener downloader;
    final String path;

    OpenFileClickListener(AttachmentDownloadListener downloader, String path) {
        this.downloader = downloader;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        File file = new File(path);
        Uri artworkUri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(artworkUri, Utils.getMimeType(artworkUri));
        // If no installed app handles the type, the exception is caught and the tap does nothing.
        try {
            downloader.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can open this file type; nothing to open.
        }
    }
}
