/*
 * RefreshAction that repeats the users load by calling loadUsers with the RequestListener given at
 * construction, so a retry reaches the same handler as the first attempt.
 */
package me.norbebex.android.papion.activities.manage;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestListener;

class UsersRetryAction implements RefreshAction {

    final ManageUsersActivity activity;
    final RequestListener callback;

    UsersRetryAction(ManageUsersActivity activity, RequestListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        activity.loadUsers(callback);
    }

}
