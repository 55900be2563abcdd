package me.norbebex.android.papion.model;

import me.norbebex.android.papion.activities.projects.activityies.adapters.TaskRecyclerViewAdapter;
import me.norbebex.android.papion.model.callback.LoadCallbacks;

/**
 * When the status change of a dropped task fails (stop), moves the task back from the column it
 * was dropped into to its original column, then refreshes the status view.
 */
class MoveTaskCallback implements LoadCallbacks {

    final MyDragListenerCustom owner;
    final TaskRecyclerViewAdapter sourceAdapter, targetAdapter;
    final int position;
    final Task task;
    final int layoutType;

    MoveTaskCallback(MyDragListenerCustom owner, TaskRecyclerViewAdapter sourceAdapter,
                     TaskRecyclerViewAdapter targetAdapter, int position, Task task,
                     int layoutType) {
        this.owner = owner;
        this.sourceAdapter = sourceAdapter;
        this.targetAdapter = targetAdapter;
        this.position = position;
        this.task = task;
        this.layoutType = layoutType;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

        // The status change failed: takes the dropped task back off the head of the column it was
        // dropped into.
        sourceAdapter.getTasks().remove(0);
        // Inserts at position, which must lie between 0 and the list size, or add throws; the
        // task's layout type is set back to layoutType.
        targetAdapter.getTasks().add(position, task.setLayoutType(layoutType));
        owner.activity.taskStatusAdapter.notifyDataSetChanged();
    }
}
