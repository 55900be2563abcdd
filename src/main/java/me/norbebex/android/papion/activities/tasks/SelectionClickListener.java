/*
 * On click, hands the member adapter's current list to activity.addMembers.
 */
package me.norbebex.android.papion.activities.tasks;

import android.view.View;

class SelectionClickListener implements View.OnClickListener {

    final ViewTaskActivity activity;

    SelectionClickListener(ViewTaskActivity viewTaskActivity) {
        this.activity = viewTaskActivity;
    }

    @Override
    public void onClick(View view) {
        activity.addMembers(activity.memberAdapter.getMembers());
    }
}
