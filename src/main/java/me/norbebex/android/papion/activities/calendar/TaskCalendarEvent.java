/*
 * Agenda calendar event that also carries the Task it was built from; addEvents creates one per
 * task, passing the display fields to BaseCalendarEvent and attaching the task with setTask.
 */
package me.norbebex.android.papion.activities.calendar;

import com.github.tibolte.agendacalendarview.models.BaseCalendarEvent;

import java.util.Calendar;

import me.norbebex.android.papion.model.Task;

public class TaskCalendarEvent extends BaseCalendarEvent {
    Task task;
    public TaskCalendarEvent(String name, String description, String location, int color, Calendar startTime,
                        Calendar endTime, boolean allDay) {
        super(name, description, location, color, startTime, endTime, allDay);
    }

    public void setTask(Task task) {
        this.task = task;
    }


}
