/*
 * Click handler for AttachmentActivity's no-internet screen. When the network is back, it hides
 * that screen, detaches itself from the retry button and runs the stored refresh action.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.utility.Utils;

/**
 * Retry the current page action
 */
class RetryNetworkListener implements View.OnClickListener {
  final AttachmentActivity activity;
  final RefreshAction retryAction;

  RetryNetworkListener(AttachmentActivity activity, RefreshAction retryAction) {
    this.activity = activity;
    this.retryAction = retryAction;
  }

  @Override public void onClick(View v) {
    // Without a network nothing changes, so the screen and this listener stay in place for another
    // tap.
    if (!Utils.isNetworkAvailable(activity.getApplicationContext())) return;
    activity.layoutNoInternet.setVisibility(View.GONE);
    // Detaching before the refresh stops a second tap from starting it again.
    activity.btnNoInternetEvent.setOnClickListener(null);
    retryAction.refresh();
  }
}
