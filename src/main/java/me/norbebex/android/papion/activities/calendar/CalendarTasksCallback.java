/*
 * Handles the server's reply to the task calendar load. A "response" field of 1000 marks the tasks
 * as loaded and hands the parsed JSON to a ParseTasksTask. Any other code, or a body that cannot
 * be parsed, is reported through onError with a null error. The request parameters also come from
 * the activity.
 */
package me.norbebex.android.papion.activities.calendar;

import android.content.Context;

import com.android.volley.VolleyError;
import com.github.tibolte.agendacalendarview.models.CalendarEvent;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.model.callback.RequestReporter;

import org.json.JSONObject;

class CalendarTasksCallback implements RequestReporter {
    final TaskCalendarActivity activity;

    CalendarTasksCallback(TaskCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ArrayList<CalendarEvent> mEvents = new ArrayList<>();
        try {
            JSONObject mResponseObject = new JSONObject(response);
            int mResponse = mResponseObject.getInt("response");
            if (mResponse == 1000) //success
            {
                // Set before parsing has run, so onStart will not fetch again even if parsing
                // later yields no events.
                activity.tasksLoaded = true;
                // passed as an array so doInBackground receives a JSONObject[]
                new ParseTasksTask(this).execute(new JSONObject[]{mResponseObject});
            } else
                onError((VolleyError) null);
        } catch (Exception e) {
            e.printStackTrace();
            onError((VolleyError) null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.onTasksFailed();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        return activity.getRequestParams();
    }
}
