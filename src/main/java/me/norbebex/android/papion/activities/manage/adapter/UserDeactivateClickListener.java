/*
 * Handler for a user row's activate/deactivate button. It calls
 * ManageUsersActivity.toggleUserActive with the row's User and the adapter position captured at
 * bind time. A new instance is made on every bind.
 */
package me.norbebex.android.papion.activities.manage.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.manage.ManageUsersActivity;
import me.norbebex.android.papion.model.User;

class UserDeactivateClickListener implements View.OnClickListener {

    final UsersRecyclerViewHolder holder;
    final ManageUsersActivity activity;
    final User user;
    final int position;

    UserDeactivateClickListener(UsersRecyclerViewHolder holder, ManageUsersActivity activity,
                                User user, int position) {
        this.holder = holder;
        this.activity = activity;
        this.user = user;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        activity.toggleUserActive(user, position);
    }
}
