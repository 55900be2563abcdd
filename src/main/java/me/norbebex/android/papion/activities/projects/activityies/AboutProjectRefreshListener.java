/*
 * Click handler that calls submitChanges on AboutProjectActivity.
 */
package me.norbebex.android.papion.activities.projects.activityies;

import android.view.View;

class AboutProjectRefreshListener implements View.OnClickListener {
    final AboutProjectActivity activity;

    AboutProjectRefreshListener(AboutProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the edit toggle, no network check is made before this call.
        activity.submitChanges();
    }
}
