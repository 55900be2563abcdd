/*
 * RefreshAction that reruns fetchTasks on ViewProjectActivity with the same RequestReporter each
 * time refresh is called, for example from NoInternetRetryListener.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestReporter;

class ProjectReloadAction implements RefreshAction {
    final ViewProjectActivity activity;
    final RequestReporter callback;

    ProjectReloadAction(ViewProjectActivity activity, RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        // Reusing the stored callback sends every retry's result to the same reporter as the first
        // request.
        activity.fetchTasks(callback);
    }
}
