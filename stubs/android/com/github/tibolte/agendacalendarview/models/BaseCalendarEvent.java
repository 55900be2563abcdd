package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

/**
 * Stand-in for the AgendaCalendarView library's plain event (the library isn't served): a titled,
 * coloured entry from a start to an end time. Description, location and the all-day flag are
 * taken as the library takes them; the plain list shows none of them.
 */
public class BaseCalendarEvent implements CalendarEvent {
    private long id;
    private final String title;
    private final int color;
    private final Calendar startTime;
    private final Calendar endTime;

    /**
     * Description, location and allDay are dropped here; the library's event keeps them.
     */
    public BaseCalendarEvent(String title, String description, String location, int color, Calendar startTime,
                             Calendar endTime, boolean allDay) {
        this.title = title;
        this.color = color;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public Calendar getStartTime() {
        return startTime;
    }

    @Override
    public Calendar getEndTime() {
        return endTime;
    }
}
