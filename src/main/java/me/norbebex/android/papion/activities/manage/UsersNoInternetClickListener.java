/*
 * Retry button handler for ManageUsersActivity's no-internet view. Nothing happens until
 * Utils.isNetworkAvailable reports a network. Then the view is hidden and this listener is
 * detached from the button, so repeated taps send nothing more. Finally the stored RefreshAction
 * runs.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

class UsersNoInternetClickListener implements View.OnClickListener {

    final ManageUsersActivity activity;
    final RefreshAction retryAction;

    UsersNoInternetClickListener(ManageUsersActivity activity, RefreshAction retryAction) {
        this.activity = activity;
        this.retryAction = retryAction;
    }

    @Override
    public void onClick(View view) {
        if (Utils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.layoutNoInternet.setVisibility(View.GONE);
            activity.btnNoInternetEvent.setOnClickListener(null);
            retryAction.refresh();
        }
    }

}
