package me.norbebex.android.papion.activities.tasks;

import android.view.View;

/**
 * Retry button for DeleteTaskCallback; it sends the delete request again.
 */
class RetryDeleteListener implements View.OnClickListener {

    final DeleteTaskCallback callback;

    RetryDeleteListener(DeleteTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.deleteTask();
    }
}
