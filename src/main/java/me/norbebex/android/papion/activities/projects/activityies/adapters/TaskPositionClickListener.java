/*
 * Click handler that keeps a task and its list position and, on a click, passes both to the
 * fragment's onTaskSelected.
 */
package me.norbebex.android.papion.activities.projects.activityies.adapters;

import android.support.v4.app.Fragment;
import android.view.View;

import me.norbebex.android.papion.activities.projects.fragments.ProjectActivityFragment;
import me.norbebex.android.papion.model.Task;

class TaskPositionClickListener implements View.OnClickListener {

    final Task task;
    final int position;
    final Fragment fragment;
    final ActivityRecyclerHolder holder;

    TaskPositionClickListener(ActivityRecyclerHolder holder, Fragment fragment, Task task, int position) {
        this.holder = holder;
        this.fragment = fragment;
        this.task = task;
        this.position = position;
    }

    /**
     * The fragment must be a ProjectActivityFragment, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((ProjectActivityFragment)fragment).onTaskSelected(task, position);
    }
}
