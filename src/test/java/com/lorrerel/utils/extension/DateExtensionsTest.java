package com.lorrerel.utils.extension;

import com.lorrerel.RunningApp;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Dates in event lists, news and order history. */
public class DateExtensionsTest extends RunningApp {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    @Test
    public void patternsFollowTheLocaleAndZoneAndRecentDaysAreRelative() {
        Calendar calendar = new GregorianCalendar(UTC);
        calendar.clear();
        calendar.set(2024, Calendar.JANUARY, 15, 23, 30, 5);
        Date date = calendar.getTime();
        assertEquals("15/01/2024", DateExtensionsKt.formatWithPattern(date, DatePattern.ddMMyyyy, Locale.UK, UTC));
        assertEquals("01/15/2024", DateExtensionsKt.formatWithPattern(date, DatePattern.ddMMyyyy, Locale.US, UTC));
        assertEquals("23:30:05", DateExtensionsKt.formatWithPattern(date, DatePattern.HHmmss, Locale.UK, UTC));
        assertEquals("16/01/2024", DateExtensionsKt.formatWithPattern(date, DatePattern.ddMMyyyy, Locale.UK, TimeZone.getTimeZone("GMT+02:00")));

        Date longAgo = DateExtensionsKt.addDays(new Date(), -10);
        assertEquals(DateExtensionsKt.formatWithPattern(longAgo, DatePattern.ddMMyyyy, Locale.UK, null),
                DateExtensionsKt.formatRelativeDate(longAgo, DatePattern.ddMMyyyy, Locale.UK));
        Date now = new Date();
        assertNotEquals(DateExtensionsKt.formatWithPattern(now, DatePattern.ddMMyyyy, Locale.UK, null),
                DateExtensionsKt.formatRelativeDate(now, DatePattern.ddMMyyyy, Locale.UK));
    }

    @Test
    public void dayArithmeticCrossesYearEndsAndDifferencesSplitIntoParts() {
        Calendar calendar = new GregorianCalendar();
        calendar.clear();
        calendar.set(2023, Calendar.DECEMBER, 31, 12, 0);
        Date newYear = DateExtensionsKt.addDays(calendar.getTime(), 1);
        assertEquals(1, DateExtensionsKt.dayOfMonth(newYear));
        assertEquals(31, DateExtensionsKt.dayOfMonth(DateExtensionsKt.addDays(newYear, -1)));

        DateContainer parts = DateExtensionsKt.timeDifference(new Date(90_061_500L), new Date(0L));
        assertEquals(java.util.List.of(1L, 1L, 1L, 1L),
                java.util.List.of(parts.getDays(), parts.getHours(), parts.getMinutes(), parts.getSeconds()));
    }
}
