/*
 * Volley error handler for the task request: it hides the loading indicator, then forwards the
 * error to the reporter, which for the calendar load calls onTasksFailed on the activity.
 */
package me.norbebex.android.papion.activities.calendar;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.norbebex.android.papion.model.callback.RequestReporter;

class TasksErrorListener implements Response.ErrorListener
{
    final TaskCalendarActivity activity;
    final RequestReporter callback;

    TasksErrorListener(TaskCalendarActivity activity,final RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        activity.mLoadingTasks.setVisibility(View.INVISIBLE);
        callback.onError(error);
    }
}
