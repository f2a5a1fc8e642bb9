/*
 * Wraps a millisecond timestamp and splits it lazily into calendar parts. Each date getter checks
 * whether the cached Date is null, and if so runs computeFields to fill every part at once from
 * one static Calendar shared by all instances. Calendar.getInstance uses the default time zone and
 * locale, so the parts follow them.
 */
package com.lorrerel.view.main.chart.proChart.model;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class DateTimeFields
{
    public DateTimeFields(long timestamp)
    {
        this.timestamp = timestamp;
    }
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so every instance and every computeFields call reuses this one Calendar.
     */
    private static final Calendar calendar = Calendar.getInstance();

    private int year;
    private int month;
    private int dayOfMonth;
    private int dayOfWeek;
    private int weekOfYear;
    private int hour;
    private int minute;
    private int second;

    private long timestamp;
    /**
     * Cached Date. A null value means the calendar parts have not been computed yet.
     */
    private Date date;

    /**
     * Splits the timestamp into its date parts; the getters call it lazily.
     */
    private void computeFields()
    {
        date = new Date(timestamp);
        if (date == null) {
            date = new Date(timestamp);
        }
        calendar.setTime(date);
        this.year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so January is 0 and December is 11.
        this.month = calendar.get(Calendar.MONTH);
        this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.HOUR_OF_DAY is the 24-hour field, from 0 to 23.
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
        this.second = calendar.get(Calendar.SECOND);
        // Calendar numbers the days of the week from 1 for Sunday to 7 for Saturday.
        this.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // How week numbers are counted depends on the Calendar's locale.
        this.weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
    }
    public final void setTimestamp(long iTimestamp) {
        timestamp = iTimestamp;
    }
    public final long getTimestamp() {
        return timestamp;
    }
    /**
     * Fills the fields on first use and returns the cached Date. The new Date() fallback would
     * give the current time.
     */
    public final Date getDate() {
        if (this.date == null) {
            computeFields();
        }
        Date date = this.date;
        return date != null ? date : new Date();
    }
    /**
     * The same lazy check guards hour, day of month, month and year, so any of them may trigger
     * the first computation.
     */
    public final int getMinute() {
        if (date == null)
        {
            this.computeFields();
        }
        return minute;
    }
    public final int getHour() {
        if (date == null)
        {
            this.computeFields();
        }
        return hour;
    }
    public final int getDayOfMonth() {
        if (date == null)
        {
            this.computeFields();
        }
        return dayOfMonth;
    }
    public final int getMonth() {
        if (date == null)
        {
            this.computeFields();
        }
        return month;
    }
    public final int getYear() {
        if (date == null)
        {
            this.computeFields();
        }
        return year;
    }

    /**
     * Holds nothing; it exists so that DateTimeFields.Companion can be referenced.
     */
    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
