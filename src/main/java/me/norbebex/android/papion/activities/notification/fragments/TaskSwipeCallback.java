package me.norbebex.android.papion.activities.notification.fragments;

import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.LoadCallbacks;

/**
 * The swipe flips the row's read state at once; when the server refuses the change, stop() flips
 * it back and redraws the list.
 */
class TaskSwipeCallback implements LoadCallbacks {
    final SwipeActionCallback swipeCallback;
    final int position;
    final Task task;

    TaskSwipeCallback(SwipeActionCallback swipeCallback, int position, Task task) {
        this.swipeCallback = swipeCallback;
        this.position = position;
        this.task = task;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        task.setSubscribed(!task.getSubscribed());
        swipeCallback.fragment.adapter.notifyItemChanged(position);
    }
}
