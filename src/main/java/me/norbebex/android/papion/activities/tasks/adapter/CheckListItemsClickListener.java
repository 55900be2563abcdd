/*
 * Click handler for one checklist item that forwards the item's checked flag, the item, its
 * position and the holder's checkbox to the task activity, which decides what changes.
 */
package me.norbebex.android.papion.activities.tasks.adapter;

import android.view.View;

import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.CheckListItems;
import me.norbebex.android.papion.utility.Utils;

class CheckListItemsClickListener implements View.OnClickListener {
    final CheckListItems items;
    final ViewTaskActivity activity;
    final CheckListRecyclerViewHolder holder;
    final int position;

    CheckListItemsClickListener(CheckListRecyclerViewHolder holder, CheckListItems checkListItems, ViewTaskActivity activity, int position) {
        this.holder = holder;
        this.items = checkListItems;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Utils.doNothing("dsfds", "clcsd");
        if (!items.isChecked()) {
        }
        // The flag is read at click time and nothing here changes it first, so the activity
        // receives the state as it was before the click.
        activity.setChecklistItemChecked(items.isChecked(), items,position,holder.checkBox);
    }
}
