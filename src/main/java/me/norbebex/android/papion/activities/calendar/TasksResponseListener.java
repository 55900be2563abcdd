/*
 * Volley success handler for the task request: it forwards the raw body to the reporter and only
 * then hides the loading indicator. The indicator therefore disappears once the reply is handed
 * off, while event parsing may still be running in the background.
 */
package me.norbebex.android.papion.activities.calendar;

import android.view.View;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.utility.Utils;

class TasksResponseListener implements Response.Listener<String>
{
    final TaskCalendarActivity activity;
    final RequestReporter callback;

    TasksResponseListener(TaskCalendarActivity activity,final RequestReporter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response)
    {
        Utils.doNothing("TasksCalendar", String.valueOf(response));
        callback.onResponse(response);
        activity.mLoadingTasks.setVisibility(View.INVISIBLE);
    }
}
