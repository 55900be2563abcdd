/*
 * Unlike the library's view, which is a FrameLayout, this stub extends ListView, keeps only events
 * that start within minDate to maxDate inclusive, and never calls the controller's onScrollToDate.
 */
package com.github.tibolte.agendacalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for com.github.tibolte.agendacalendarview.AgendaCalendarView (the library isn't
 * served): no month grid, a plain list of the events between the given dates, sorted by start
 * and grouped under a header for each day. A tap on a day header or on an event goes to the
 * CalendarPickerController.
 */
public class AgendaCalendarView extends ListView {

    private final List<Object> rows = new ArrayList<>();
    private SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault());
    private SimpleDateFormat endFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    private CalendarPickerController controller;

    public AgendaCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new RowAdapter());
        setOnItemClickListener(new RowClickListener());
    }

    public void init(List<CalendarEvent> events, Calendar minDate, Calendar maxDate, Locale locale,
                     CalendarPickerController controller) {
        this.controller = controller;
        dayFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", locale);
        endFormat = new SimpleDateFormat("d MMM yyyy", locale);

        List<CalendarEvent> sorted = new ArrayList<>();
        for (CalendarEvent event : events) {
            Calendar start = event.getStartTime();
            if (!start.before(minDate) && !start.after(maxDate)) {
                sorted.add(event);
            }
        }
        Collections.sort(sorted, new Comparator<CalendarEvent>() {
            @Override
            public int compare(CalendarEvent a, CalendarEvent b) {
                return a.getStartTime().compareTo(b.getStartTime());
            }
        });

        rows.clear();
        String lastDay = null;
        for (CalendarEvent event : sorted) {
            String day = dayFormat.format(event.getStartTime().getTime());
            if (!day.equals(lastDay)) {
                rows.add(new DayItem(event.getStartTime().getTime()));
                lastDay = day;
            }
            rows.add(event);
        }
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = new TextView(parent.getContext());
            float density = getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            row.setPadding(pad, pad, pad, pad);
            Object item = rows.get(position);
            if (item instanceof DayItem) {
                row.setText(dayFormat.format(((DayItem) item).getDate()));
                row.setTypeface(Typeface.DEFAULT_BOLD);
                row.setTextColor(Color.WHITE);
                row.setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
            } else {
                CalendarEvent event = (CalendarEvent) item;
                String text = event.getTitle();
                if (event.getEndTime() != null) {
                    text += "\n\u2192 " + endFormat.format(event.getEndTime().getTime());
                }
                row.setText(text);
                row.setTextColor(Color.rgb(0x21, 0x21, 0x21));
                GradientDrawable mark = new GradientDrawable();
                mark.setColor(event.getColor());
                mark.setSize((int) (12 * density), (int) (12 * density));
                row.setCompoundDrawablesWithIntrinsicBounds(mark, null, null, null);
                row.setCompoundDrawablePadding(pad);
            }
            return row;
        }
    }

    private class RowClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (controller == null) {
                return;
            }
            Object item = rows.get(position);
            if (item instanceof DayItem) {
                controller.onDaySelected((DayItem) item);
            } else {
                controller.onEventSelected((CalendarEvent) item);
            }
        }
    }
}
