/*
 * Runs the parsing step of a task load. The activity's buildCalendarEvents turns the JSON reply
 * into calendar events off the main thread. onPostExecute then re-initialises the agenda view with
 * those events on the main thread. A JSON or date parse error is printed and replaced by an empty
 * list, so the calendar is reset to show no events rather than left unchanged.
 */
package me.norbebex.android.papion.activities.calendar;

import android.os.AsyncTask;

import com.github.tibolte.agendacalendarview.models.CalendarEvent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class ParseTasksTask extends AsyncTask {
    final CalendarTasksCallback callback;

    ParseTasksTask(CalendarTasksCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast relies on execute receiving a JSONObject[], as CalendarTasksCallback supplies;
        // only the first element is read.
        return parseInBackground((JSONObject[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        updateCalendar((List) result);
    }

    protected List<CalendarEvent> parseInBackground(JSONObject... jsonObjects) {
        try {
            List<CalendarEvent> mEvents = callback.activity.buildCalendarEvents(jsonObjects[0]);
            return mEvents;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    protected void updateCalendar(List<CalendarEvent> listCalendarEvents) {
        super.onPostExecute(listCalendarEvents);

        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();

        // This must match initCalendarView. Month 1 is February, so the range runs from 1 Feb 2016
        // to three years from today.
        minDate.set(Calendar.MONTH, 1);
        minDate.set(Calendar.DATE, 1);
        minDate.set(Calendar.YEAR, 2016);
        maxDate.add(Calendar.YEAR, 3);

        // Updating agenda
        callback.activity.agendaCalendarView.init(listCalendarEvents, minDate, maxDate, Locale.getDefault(), callback.activity);
    }
}
