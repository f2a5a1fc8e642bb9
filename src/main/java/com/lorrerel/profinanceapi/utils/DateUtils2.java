/*
 * Formats and parses dates with SimpleDateFormat patterns, creating a new formatter on every call
 * so no formatter instance is shared between callers. The zone-free variants delegate with the JVM
 * default zone, and parsing maps blank or placeholder text to a shared minimum-date sentinel
 * instead of parsing it.
 */
package com.lorrerel.profinanceapi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils2 {
    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");
    /**
     * Built from the default time zone at class load, so its instant depends on that zone;
     * parseDateInZone returns this same Date object each time.
     */
    private static final Date MIN_DATE = new Date(new GregorianCalendar(1900, 0, 1, 0, 0, 0).getTimeInMillis());

    public static String formatMillis(long millis, String pattern) {
        // Formats in the new formatter's default zone; the long is boxed because format takes an
        // Object.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(Long.valueOf(millis));
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        return formatCalendarInZone(calendar, pattern, TimeZone.getDefault());
    }

    public static String formatCalendarInZone(Calendar calendar, String pattern, TimeZone timeZone) {
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static Date parseDate(String value, String pattern) throws ParseException {
        return parseDateInZone(value, pattern, TimeZone.getDefault());
    }

    // Empty or placeholder input yields the minimum date instead of a parse error.
    public static Date parseDateInZone(String value, String pattern, TimeZone timeZone) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(timeZone);
        return (value == null || value.equals("") || value.equals("~~-~~-~~~~ ~~~")) ? MIN_DATE : simpleDateFormat.parse(value);
    }
}
