package me.norbebex.android.papion.activities.notification.fragments;

import me.norbebex.android.papion.model.Task;

/**
 * The same undo as ItemSwipeCallback, for the task rows of the other request kind.
 */
class TaskSwipeCallback extends ItemSwipeCallback {

    /**
     * Adds no behaviour. The position and task mean the same as in ItemSwipeCallback.
     */
    TaskSwipeCallback(SwipeActionCallback swipeCallback, int position, Task task) {
        super(swipeCallback, position, task);
    }
}
