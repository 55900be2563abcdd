package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

/**
 * Snackbar action that repeats project creation through the handler's activity.
 */
class RetryClickListener implements View.OnClickListener {
    final CreateProjectResponseHandler handler;

    RetryClickListener(CreateProjectResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        //Method called when a user taps the retry snackbar button on failure
        //Trigger project creation
        handler.activity.createProject();
    }
}
