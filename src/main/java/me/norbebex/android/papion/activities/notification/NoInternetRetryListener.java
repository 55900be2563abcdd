/*
 * Retry action for the no-internet view: refresh() passes the stored RequestInterceptor back to
 * NotificationActivity.requestNotifications, so the same listener runs again with its own
 * parameters and response handling.
 */
package me.norbebex.android.papion.activities.notification;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestInterceptor;

class NoInternetRetryListener implements RefreshAction {
    final NotificationActivity activity;
    final RequestInterceptor listener;

    NoInternetRetryListener(NotificationActivity activity, RequestInterceptor stringRequestListener) {
        this.activity = activity;
        this.listener = stringRequestListener;
    }

    @Override
    public void refresh() {
        activity.requestNotifications(listener);
    }
}
