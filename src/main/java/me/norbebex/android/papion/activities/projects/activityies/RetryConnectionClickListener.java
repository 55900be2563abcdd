/*
 * Retries the project load from the no-internet screen, but only when a network is available;
 * otherwise a tap does nothing.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class RetryConnectionClickListener implements View.OnClickListener {
    final ProjectsListActivity activity;
    final RefreshAction reloader;

    RetryConnectionClickListener(ProjectsListActivity activity, RefreshAction reloader) {
        this.activity = activity;
        this.reloader = reloader;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.layoutNoInternet.setVisibility(View.GONE);
            // The button's listener is removed before the reload, so further taps cannot start
            // more reloads; it must be set again for another retry to work.
            activity.btnNoInternetEvent.setOnClickListener(null);
            reloader.refresh();
        }
    }
}
