/*
 * Edit button handler for one user row. A click passes the User bound with this row to
 * ManageUsersActivity.openEditUser, and rebinding the row replaces the listener.
 */
package me.norbebex.android.papion.activities.manage.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.manage.ManageUsersActivity;
import me.norbebex.android.papion.model.User;

class UserEditClickListener implements View.OnClickListener {

    final UsersRecyclerViewHolder holder;
    final ManageUsersActivity activity;
    final User user;

    UserEditClickListener(UsersRecyclerViewHolder holder, ManageUsersActivity activity, User user) {
        this.holder = holder;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        activity.openEditUser(user);
    }
}
