/*
 * Click handler for a checklist row: it passes the row's position to the checklist's setState,
 * then asks the task activity to show options for that checklist.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.CheckList;

class CheckListClickListener implements View.OnClickListener {
    final CheckList list;
    final ViewTaskActivity activity;
    final CheckListRecyclerViewHolder holder;
    final int position;

    CheckListClickListener(CheckListRecyclerViewHolder holder, CheckList list, int pos, ViewTaskActivity activity) {
        this.holder = holder;
        this.list = list;
        this.position = pos;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before the activity call, so the activity sees the updated state.
        list.setState(position);
        activity.showChecklistOptions(list);
    }
}
