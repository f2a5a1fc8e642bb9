/*
 * Turns dates into display text and simple calendar values. timeDifference splits the gap between
 * two dates into a DateContainer. formatWithPattern, formatDate and formatTime each build a
 * formatter; with no locale they use the quote manager locale from ApiManager, and with no zone
 * they keep the formatter's default zone. formatDateTime joins a date and a time, and the two
 * relative formatters print today and yesterday as relative text and hand every other day to those
 * formatters. The $default variants null out optional arguments by mask bit before delegating.
 */
package com.lorrerel.utils.extension;

import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.lorrerel.profinanceapi.ApiManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class DateExtensionsKt {

    /**
     * Subtracts date from the receiver, so an earlier receiver gives negative parts, since Java
     * division and % keep the sign. For example, 90,061,000 ms gives 1 day, 1 hour (25 % 24), 1
     * minute (1501 % 60) and 1 second (90061 % 60).
     */
    public static final DateContainer timeDifference(Date receiver, Date date) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(date, "date");
        long getDateTimeInterval = receiver.getTime() - date.getTime();
        // Milliseconds under a whole second are dropped here and in every division below.
        long totalSeconds = getDateTimeInterval / 1000;
        long sixty = 60;
        // Days is the full count and is never wrapped, while the other three parts are remainders
        // below the next unit; for example, 49 hours becomes 2 days and 1 hour.
        return new DateContainer(TimeUnit.MILLISECONDS.toDays(getDateTimeInterval), (getDateTimeInterval / 3600000) % 24, (getDateTimeInterval / 60000) % sixty, totalSeconds % sixty);
    }

    /**
     * Bit 2 marks the locale as omitted; null makes the formatter use the quote manager locale.
     */
    public static String formatRelativeDate$default(Date date, DatePattern datePattern, Locale locale, int mask, Object marker) {
        if ((mask & 2) != 0) {
            locale = null;
        }
        return formatRelativeDate(date, datePattern, locale);
    }

    /**
     * Bit 2 drops the locale and bit 4 drops the time zone.
     */
    public static String formatWithPattern$default(Date date, DatePattern datePattern, Locale locale, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 2) != 0) {
            locale = null;
        }
        if ((mask & 4) != 0) {
            timeZone = null;
        }
        return formatWithPattern(date, datePattern, locale, timeZone);
    }

    public static String formatRelativeDateTime$default(Date date, DateStyle dateStyle, DateStyle dateStyle2, Locale locale, int mask, Object marker) {
        if ((mask & 4) != 0) {
            locale = null;
        }
        return formatRelativeDateTime(date, dateStyle, dateStyle2, locale);
    }

    /**
     * Bit 4 drops the locale and bit 8 drops the time zone; both styles must always be given.
     */
    public static String formatDateTime$default(Date date, DateStyle dateStyle, DateStyle dateStyle2, Locale locale, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 4) != 0) {
            locale = null;
        }
        if ((mask & 8) != 0) {
            timeZone = null;
        }
        return formatDateTime(date, dateStyle, dateStyle2, locale, timeZone);
    }

    public static String formatDate$default(Date date, DateStyle dateStyle, Locale locale, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 2) != 0) {
            locale = null;
        }
        if ((mask & 4) != 0) {
            timeZone = null;
        }
        return formatDate(date, dateStyle, locale, timeZone);
    }

    public static String formatTime$default(Date date, DateStyle dateStyle, Locale locale, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 2) != 0) {
            locale = null;
        }
        if ((mask & 4) != 0) {
            timeZone = null;
        }
        return formatTime(date, dateStyle, locale, timeZone);
    }

    /**
     * Prints today and yesterday as relative day text followed by the time, and any other day,
     * future days included, as a full date and time.
     */
    public static final String formatRelativeDateTime(Date receiver, DateStyle dateStyle, DateStyle timeStyle, Locale locale) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(dateStyle, "dateStyle");
        Intrinsics.checkNotNullParameter(timeStyle, "timeStyle");
        Calendar inDate = Calendar.getInstance();
        inDate.setTime(receiver);
        Calendar currentDate = Calendar.getInstance();
        // dayBefore is now minus one calendar day; on 1 January it lands on 31 December of the
        // previous year, so comparing both year and day of year still finds yesterday.
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.add(Calendar.DAY_OF_MONTH, -1);
        // A minimum resolution of 86,400,000 ms, which is one day, keeps the relative text at
        // whole days rather than hours or minutes.
        CharSequence dateString = DateUtils.getRelativeTimeSpanString(receiver.getTime(), currentDate.getTime().getTime(), 86400000L, 262144);
        // Today and yesterday are shown as relative text
        if ((inDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && inDate.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)) || (inDate.get(Calendar.YEAR) == dayBefore.get(Calendar.YEAR) && inDate.get(Calendar.DAY_OF_YEAR) == dayBefore.get(Calendar.DAY_OF_YEAR))) {
            // Mask 4 defaults only the time zone of formatTime$default; the locale passes through
            // as given.
            return dateString + " " + formatTime$default(receiver, timeStyle, locale, null, 4, null);
        }
        // Mask 8 defaults only the time zone of formatDateTime$default.
        return formatDateTime$default(receiver, dateStyle, timeStyle, locale, null, 8, null);
    }

    /**
     * Like formatRelativeDateTime, except that today and yesterday give only the relative text
     * with no time, and other days are formatted with a DatePattern instead of styles.
     */
    public static final String formatRelativeDate(Date receiver, DatePattern datePattern, Locale locale) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(datePattern, "datePattern");
        Calendar inputDate = Calendar.getInstance();
        inputDate.setTime(receiver);
        Calendar currentDate = Calendar.getInstance();
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.add(Calendar.DAY_OF_MONTH, -1);
        CharSequence dateString = DateUtils.getRelativeTimeSpanString(receiver.getTime(), currentDate.getTime().getTime(), 86400000L, 262144);
        // Today and yesterday are shown as relative text
        if ((inputDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && inputDate.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)) || (inputDate.get(Calendar.YEAR) == dayBefore.get(Calendar.YEAR) && inputDate.get(Calendar.DAY_OF_YEAR) == dayBefore.get(Calendar.DAY_OF_YEAR))) {
            return dateString.toString();
        }
        // Mask 4 defaults only the time zone, so the given locale still applies.
        return formatWithPattern$default(receiver, datePattern, locale, null, 4, null);
    }

    public static final String formatWithPattern(Date receiver, DatePattern formatPattern, Locale locale, TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(formatPattern, "pattern");
        // The pattern acts as a skeleton, so field order and separators follow the chosen locale.
        // Month and day names come from the same locale.
        String strApply = DateFormat.getBestDateTimePattern(locale == null ? ApiManager.INSTANCE.getQuoteManager().getLocale() : locale, formatPattern.getPattern());
        SimpleDateFormat sdf = new SimpleDateFormat(strApply, locale == null ? ApiManager.INSTANCE.getQuoteManager().getLocale() : locale);
        if (timeZone != null) {
            sdf.setTimeZone(timeZone);
        }
        String strFormat = sdf.format(receiver);
        Intrinsics.checkNotNullExpressionValue(strFormat, "sdf.format(this)");
        return strFormat;
    }

    public static final String formatDateTime(Date receiver, DateStyle dateStyle, DateStyle timeStyle, Locale locale, TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(dateStyle, "dateStyle");
        Intrinsics.checkNotNullParameter(timeStyle, "timeStyle");
        // Both halves share the same locale and zone and are joined by a single space.
        return formatDate(receiver, dateStyle, locale, timeZone) + " " + formatTime(receiver, timeStyle, locale, timeZone);
    }

    public static final String formatDate(Date receiver, DateStyle formatPattern, Locale locale, TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(formatPattern, "style");
        // The ordinal feeds DateFormat directly: FULL 0, LONG 1, MEDIUM 2 and SHORT 3 match
        // DateFormat.FULL through SHORT, so reordering DateStyle would change every formatted
        // date.
        java.text.DateFormat formatter = java.text.DateFormat.getDateInstance(formatPattern.ordinal(), locale == null ? ApiManager.INSTANCE.getQuoteManager().getLocale() : locale);
        if (timeZone != null) {
            formatter.setTimeZone(timeZone);
        }
        String strFormat = formatter.format(receiver);
        Intrinsics.checkNotNullExpressionValue(strFormat, "getDateInstance(style.or\u2026= it }\n    }.format(this)");
        return strFormat;
    }

    public static final String formatTime(Date receiver, DateStyle formatPattern, Locale locale, TimeZone tz) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(formatPattern, "style");
        // Uses the same ordinal mapping as formatDate, here for the time style.
        java.text.DateFormat formatter = java.text.DateFormat.getTimeInstance(formatPattern.ordinal(), locale == null ? ApiManager.INSTANCE.getQuoteManager().getLocale() : locale);
        if (tz != null) {
            formatter.setTimeZone(tz);
        }
        String strFormat = formatter.format(receiver);
        Intrinsics.checkNotNullExpressionValue(strFormat, "getTimeInstance(style.or\u2026= it }\n    }.format(this)");
        return strFormat;
    }

    /**
     * Calendar.add rolls over month and year ends in the default zone; for example, 30 January
     * plus 3 days is 2 February, and a negative count goes back.
     */
    public static final Date addDays(Date receiver, int count) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Calendar instance = Calendar.getInstance();
        instance.setTime(receiver);
        instance.add(Calendar.DAY_OF_MONTH, count);
        Date time = instance.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getInstance().apply {\n  \u2026r.DATE, count)\n    }.time");
        return time;
    }

    /**
     * Starts from the current moment, adds one calendar day and keeps the time of day.
     */
    public static final Date tomorrow(Date receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        Date time = cal.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "date.time");
        return time;
    }

    /**
     * Day of month, counted from 1, in the default time zone; for example, 31 on the last day of
     * January.
     */
    public static final int dayOfMonth(Date receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Calendar cal = Calendar.getInstance();
        cal.setTime(receiver);
        return cal.get(Calendar.DAY_OF_MONTH);
    }
}
