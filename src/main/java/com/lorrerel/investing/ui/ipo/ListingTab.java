/*
 * Defines the two IPO listing tabs. Each pairs an integer key with three IpoColumn values and the
 * CalendarPeriod options that go with it. UPCOMING has one period and shows LOW_HIGH_PRICE; LISTED
 * has three periods and shows LAST in that place.
 */
package com.lorrerel.investing.ui.ipo;

import kotlin.collections.CollectionsKt;

import com.lorrerel.core.symbolinfo.IpoColumn;
import com.lorrerel.utils.panel.CalendarPeriod;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public enum ListingTab {
    UPCOMING(
            0,
            CollectionsKt.listOf(
                    IpoColumn.FULL_SYMBOL_NAME,
                    IpoColumn.LOW_HIGH_PRICE,
                    IpoColumn.LISTING
            ),
            CollectionsKt.listOf(CalendarPeriod.MONTH_AFTER_DATE)
    ),
    LISTED(
            1,
            CollectionsKt.listOf(
                    IpoColumn.FULL_SYMBOL_NAME,
                    IpoColumn.LAST,
                    IpoColumn.LISTING
            ),
            CollectionsKt.listOf(
                    CalendarPeriod.ONE_DAY_AGO,
                    CalendarPeriod.WEEK_TO_YESTERDAY,
                    CalendarPeriod.MONTH_TO_YESTERDAY
            )),;

    /**
     * 0 for UPCOMING and 1 for LISTED, fixed in the constant declarations rather than taken from
     * ordinal().
     */
    private final int key;

    @NotNull
    private final List<IpoColumn> data;

    @NotNull
    private final List<CalendarPeriod> calendarPeriods;

    ListingTab(
            int key,
            @NotNull List<? extends IpoColumn> data,
            @NotNull List<? extends CalendarPeriod> calendarPeriods
    ) {
        this.key = key;
        // The lists are stored as given, without copying; the casts only narrow the wildcard
        // types.
        this.data = ((List<IpoColumn>) data);
        this.calendarPeriods = ((List<CalendarPeriod>) calendarPeriods);
    }

    @NotNull
    public final List<CalendarPeriod> getCalendarPeriods() {
        return calendarPeriods;
    }

    @NotNull
    public final List<IpoColumn> getData() {
        return data;
    }

    public final int getKey() {
        return key;
    }
}
