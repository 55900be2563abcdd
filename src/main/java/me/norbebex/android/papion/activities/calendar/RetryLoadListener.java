/*
 * Refresh action that repeats loadTasks with the original reporter, so a retry sends the same
 * parameters and handles the reply the same way; with no network it shows the no-internet prompt
 * again.
 */
package me.norbebex.android.papion.activities.calendar;

import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestReporter;

class RetryLoadListener implements RefreshAction
{
    final TaskCalendarActivity activity;
    final RequestReporter callback;

    RetryLoadListener(TaskCalendarActivity activity,final RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void refresh()
    {
        activity.loadTasks(callback);
    }
}
