package com.lorrerel.utils.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrerel.RunningApp;

import org.junit.Test;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** Job 36: the orders period filter asks the server for [startDate, endDate] of the chosen period. */
public class CalendarPeriodTest extends RunningApp {

    @Test
    public void ordersPeriodsCoverTodayAndReachBackTheirLength() {
        long now = System.currentTimeMillis();
        for (CalendarPeriod period : new CalendarPeriod[]{CalendarPeriod.ALL, CalendarPeriod.TODAY, CalendarPeriod.LAST_WEEK, CalendarPeriod.LAST_1M}) {
            long start = period.getStartDate().getTimeInMillis();
            long end = period.getEndDate().getTimeInMillis();
            assertTrue(period.name(), start <= now && now <= end);
        }
        Calendar today = CalendarPeriod.TODAY.getStartDate();
        assertEquals(0, today.get(Calendar.HOUR_OF_DAY) + today.get(Calendar.MINUTE) + today.get(Calendar.SECOND) + today.get(Calendar.MILLISECOND));
        // End of today is one millisecond before tomorrow starts.
        assertEquals(TimeUnit.DAYS.toMillis(1) - 1, CalendarPeriod.TODAY.getEndDate().getTimeInMillis() - today.getTimeInMillis(), TimeUnit.HOURS.toMillis(1));
        long week = today.getTimeInMillis() - CalendarPeriod.LAST_WEEK.getStartDate().getTimeInMillis();
        assertEquals(TimeUnit.DAYS.toMillis(7), week, TimeUnit.HOURS.toMillis(1));
        // An earlier-than-today order falls outside TODAY but inside LAST_WEEK.
        long yesterday = today.getTimeInMillis() - TimeUnit.HOURS.toMillis(12);
        assertTrue(yesterday < CalendarPeriod.TODAY.getStartDate().getTimeInMillis());
        assertTrue(yesterday >= CalendarPeriod.LAST_WEEK.getStartDate().getTimeInMillis());
    }
}
