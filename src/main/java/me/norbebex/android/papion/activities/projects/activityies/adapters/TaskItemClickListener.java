/*
 * Item tap handler for a status column's task list: it looks up the tapped task in the holder's
 * current adapter and opens the task screen with that task and the activity's project as extras.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.content.Intent;
import android.view.View;

import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.adapter.ItemClickListener;
import me.norbebex.android.papion.model.Task;

class TaskItemClickListener implements ItemClickListener {

    final ViewProjectActivity activity;
    final TaskStatusRecyclerViewHolder holder;

    TaskItemClickListener(TaskStatusRecyclerViewHolder holder, ViewProjectActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Reads holder.taskAdapter at tap time, so it follows whichever adapter the latest bind
        // set; position indexes that adapter's list.
        final Task task = holder.taskAdapter.getTasks().get(position);
        Intent intent = new Intent(holder.context, ViewTaskActivity.class);
        intent.putExtra("view_task_parcable_extra", task);
        intent.putExtra("project_parcable", activity.project);
        activity.startActivity(intent);
    }
}
