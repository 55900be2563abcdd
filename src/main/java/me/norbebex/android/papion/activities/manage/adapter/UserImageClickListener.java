/*
 * Click handler for a user row's picture; it passes the row's User to
 * ManageUsersActivity.openProfile. Like the other row listeners it is recreated on each bind, so
 * it follows the row's current user.
 */
package me.norbebex.android.papion.activities.manage.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.manage.ManageUsersActivity;
import me.norbebex.android.papion.model.User;

class UserImageClickListener implements View.OnClickListener {

    final UsersRecyclerViewHolder holder;
    final ManageUsersActivity activity;
    final User user;

    UserImageClickListener(UsersRecyclerViewHolder holder, ManageUsersActivity activity, User user) {
        this.holder = holder;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        activity.openProfile(user);
    }
}
