/*
 * Delete button handler for one user row. It asks ManageUsersActivity to confirm deleting the
 * user, passing the position from the row's last bind, since bind attaches a new instance each
 * time.
 */
package me.norbebex.android.papion.activities.manage.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.manage.ManageUsersActivity;
import me.norbebex.android.papion.model.User;

class UserDeleteClickListener implements View.OnClickListener {

    final UsersRecyclerViewHolder holder;
    final ManageUsersActivity activity;
    final User user;
    final int position;

    UserDeleteClickListener(UsersRecyclerViewHolder holder, ManageUsersActivity activity,
                            User user, int position) {
        this.holder = holder;
        this.activity = activity;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDeleteUser(user, position);
    }
}
