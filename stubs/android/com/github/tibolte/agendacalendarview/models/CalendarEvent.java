package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

/**
 * Stand-in for the AgendaCalendarView library's event type (the library isn't served): one entry
 * of the agenda list.
 */
public interface CalendarEvent {
    long getId();

    String getTitle();

    int getColor();

    Calendar getStartTime();

    Calendar getEndTime();
}
