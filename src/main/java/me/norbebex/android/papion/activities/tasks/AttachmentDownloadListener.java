/*
 * Receives an attachment's downloaded bytes and writes them to a file of the attachment's name in
 * the public Downloads directory. It then hides the loading indicator and shows a snackbar whose
 * action opens or shares the saved file, depending on the share flag. A write failure hides the
 * indicator and shows an error snackbar. A null response is ignored.
 */
package me.norbebex.android.papion.activities.tasks;

import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.model.Attach;
import me.norbebex.android.papion.utility.Utils;

class AttachmentDownloadListener implements com.android.volley.Response.Listener<byte[]> {
    final AttachmentActivity activity;
    final Attach attach;
    final boolean share;

    AttachmentDownloadListener(AttachmentActivity activity, Attach attach, boolean share) {
        this.activity = activity;
        this.attach = attach;
        this.share = share;
    }

    @Override
    public void onResponse(byte[] response) {
        if (response != null) {
            try {
                // The name is checked against the Downloads directory before anything is written.
                // If the check rejects it, the IOException lands in the catch block and no file is
                // created.
                File file = resolveInDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), attach.getFileName());
                FileOutputStream stream = new FileOutputStream(file);
                stream.write(response);
                stream.close();
                String filePath = file.getAbsolutePath();
                Utils.doNothing("Fdsfsd", filePath);
                activity.mLoadingAttachments.setVisibility(View.INVISIBLE);
                // -2: the snackbar stays until dismissed
                if (share) {
                    Utils.showSnackbar(activity.mCoordinatorLayout, activity.getResources().getString(R.string.filedownloaded), new ShareFileClickListener(this, filePath), activity.getResources().getString(R.string.share), -2);
                } else {
                    Utils.showSnackbar(activity.mCoordinatorLayout, activity.getResources().getString(R.string.filedownloaded), new OpenFileClickListener(this, filePath), activity.getResources().getString(R.string.open), -2);
                }
            } catch (Exception e) {
                activity.mLoadingAttachments.setVisibility(View.INVISIBLE);
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getResources().getString(R.string.file_can_not_be_downloaded));
                e.printStackTrace();
            }
        }
    }

    /**
     * Rejects a name whose canonical path does not start with the directory's canonical path plus
     * a separator. For example, "../a.pdf" resolves outside Downloads and throws. The trailing
     * separator also stops a sibling directory whose name only begins with the same text.
     */
    private static File resolveInDirectory(File directory, String name) throws IOException {
        File file = new File(directory, name);
        String directoryPath = directory.getCanonicalPath();
        if (!file.getCanonicalPath().startsWith(directoryPath + File.separator)) {
            throw new IOException("File name does not denote a file in " + directoryPath);
        }
        return file;
    }
}
