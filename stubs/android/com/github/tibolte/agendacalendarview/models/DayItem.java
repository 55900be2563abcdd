package com.github.tibolte.agendacalendarview.models;

import java.util.Date;

/**
 * Stand-in for the AgendaCalendarView library's day (the library isn't served): the day whose
 * header was tapped in the agenda list.
 */
public class DayItem {
    private final Date date;

    public DayItem(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
