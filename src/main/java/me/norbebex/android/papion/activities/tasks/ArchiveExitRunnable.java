/*
 * Leaves the task screen through onBackPressed; ArchiveTaskCallback posts it three seconds after a
 * successful archive.
 */
package me.norbebex.android.papion.activities.tasks;

class ArchiveExitRunnable implements Runnable {

    final ArchiveTaskCallback callback;

    ArchiveExitRunnable (ArchiveTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.onBackPressed();
    }
}
