/*
 * Holds a picked date and time as separate components plus a label and a text form, and offers
 * static formatters and a chronological comparison. Months are zero-based: formatDisplay uses them
 * as an index into MONTH_NAMES and formatIso adds one.
 */
package me.norbebex.android.papion.model;

public class DateModel
{
    public static final String[] MONTH_NAMES = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    String label = "", dateTime = "0000-00-00 00:00";
    int year, month, day, hour, minute;

    /**
     * -1 marks each component as unset and the empty dateTime replaces the field's initial text;
     * an unset model compares as earlier than any real time in isAfter.
     */
    public DateModel()
    {
        this.dateTime = "";
        this.year = -1;
        this.month = -1;
        this.day = -1;
        this.hour = -1;
        this.minute = -1;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getDateTime()
    {
        return dateTime;
    }

    public void setDateTime(String dateTime)
    {
        this.dateTime = dateTime;
    }

    public int getYear()
    {
        return year;
    }

    public void setYear(int year)
    {
        this.year = year;
    }

    public int getMonth()
    {
        return month;
    }

    public void setMonth(int month)
    {
        this.month = month;
    }

    public int getDay()
    {
        return day;
    }

    public void setDay(int day)
    {
        this.day = day;
    }

    public int getHour()
    {
        return hour;
    }

    public void setHour(int hour)
    {
        this.hour = hour;
    }

    public int getMinute()
    {
        return minute;
    }

    public void setMinute(int minute)
    {
        this.minute = minute;
    }

    public void setComponents(int year, int month, int day, int hour, int minutes)
    {
        setDay(day);
        setMonth(month);
        setYear(year);
        setMinute(minutes);
        setHour(hour);
    }

    /**
     * month must be 0 to 11 or the array lookup throws; numbers are not zero-padded, so day 5,
     * month 0, hour 9, minute 7 gives "5 Jan", the year, then "9:7".
     */
    public static String formatDisplay(int year, int month, int day, int hour, int min)
    {
        return day+" "+DateModel.MONTH_NAMES[month] + " " + year + " " + hour + ":" + min;
    }

    /**
     * Shifts month to one-based without zero padding, e.g. month 0, day 5, hour 9, minute 7 gives
     * the year followed by "-1-5 9:7".
     */
    public static String formatIso(int year, int month, int day, int hour, int min)
    {
        return year + "-" + (month+1) + "-" + day + " " + hour + ":" + min;
    }

    /**
     * Compares year, then month, day, hour and minute, and returns true only when this model is
     * strictly later, so identical components give false. The >= checks in each clause act as
     * equality, because a larger earlier field is already caught by a previous clause.
     */
    public boolean isAfter(int year, int month, int day, int hour, int minute)
    {
        return (this.getYear() > year) ||
                (this.getYear() >= year && this.getMonth() > month) ||
                (this.getYear() >= year && this.getMonth() >= month && this.getDay() > day) ||
                (this.getYear() >= year && this.getMonth() >= month && this.getDay() >= day && this.getHour() > hour) ||
                (this.getYear() >= year && this.getMonth() >= month && this.getDay() >= day && this.getHour() >= hour && this.getMinute() > minute)
                ;
    }
}
