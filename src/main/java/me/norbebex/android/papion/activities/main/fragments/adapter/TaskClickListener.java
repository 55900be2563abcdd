/*
 * Opens the tapped task on the dashboard fragment. The position is fixed at bind time and is
 * looked up in the adapter's list when the tap happens.
 */
package me.norbebex.android.papion.activities.main.fragments.adapter;

import android.view.View;

class TaskClickListener implements View.OnClickListener {

    final TaskRecyclerAdapter adapter;
    final int position;

    TaskClickListener(TaskRecyclerAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        adapter.fragment.openTask(adapter.tasks.get(position));
    }

}
