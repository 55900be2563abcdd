package me.norbebex.android.papion.activities.tasks;

import android.view.View;

/**
 * Retry button for ArchiveTaskCallback; it sends the archive request again.
 */
class RetryArchiveListener implements View.OnClickListener {

    final ArchiveTaskCallback callback;

    RetryArchiveListener(ArchiveTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.archiveTaskRequest();
    }
}
