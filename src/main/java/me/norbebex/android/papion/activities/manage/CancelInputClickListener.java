/*
 * Closes the password dialog opened by ManageUsersActivity.confirmDeleteUser when its cancel
 * button is tapped, without sending any request or changing the user list.
 */
package me.norbebex.android.papion.activities.manage;

import android.view.View;

import me.norbebex.android.papion.utility.DialogCustomInput;

class CancelInputClickListener implements View.OnClickListener {
    final ManageUsersActivity activity;
    final DialogCustomInput input;

    CancelInputClickListener(ManageUsersActivity activity, DialogCustomInput input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.dismiss();
    }
}
