/*
 * Retry action for TaskMembersCallback: on click it calls loadMemberList again with the same list
 * and showAll flag.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class RetryMembersListener implements View.OnClickListener {

    final TaskMembersCallback callback;

    RetryMembersListener(TaskMembersCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadMemberList(callback.list, callback.showAll);
    }
}
