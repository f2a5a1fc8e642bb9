/*
 * Defines named date ranges, each giving a start and an end Calendar in the time zone held by
 * ApiManager's cache manager. getStartCalendar$app_CFIMultiAssetRelease yields today at midnight
 * and the base getEndDate yields the last millisecond of today. Each constant overrides
 * getStartDate, and some also override getEndDate, by shifting or setting fields on those base
 * values. Every call builds a new Calendar, so callers may change the result without affecting
 * later calls. toString gives the localized label from the constant's string resource.
 */
package com.lorrerel.utils.panel;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.ApiManager;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum CalendarPeriod {
    /**
     * Covers yesterday: the start is yesterday at 00:00:00.000, and the end is pulled back from
     * today's 23:59:59.999 to today's 00:00:00, with the millisecond field left at 999.
     */
    ONE_DAY_AGO("ONE_DAY_AGO", R.string.calendar_one_day_ago) {
        @Override
        public Calendar getEndDate() {
            Calendar endDate = super.getEndDate();
            endDate.set(Calendar.HOUR_OF_DAY, 0);
            endDate.set(Calendar.MINUTE, 0);
            endDate.set(Calendar.SECOND, 0);
            return endDate;
        }

        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            startCalendar.add(Calendar.DAY_OF_YEAR, -1);
            return startCalendar;
        }
    },
    /**
     * The start is two days before today at midnight and the end is inherited, so the range spans
     * three calendar days: on the 10th it runs from the 8th at 00:00 to the 10th at 23:59:59.999.
     */
    TWO_DAY_TO_DATE("TWO_DAY_TO_DATE", R.string.select_period_two_day_to_date) {
        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            startCalendar.add(Calendar.DAY_OF_YEAR, -2);
            return startCalendar;
        }
    },
    WEEK_TO_DATE("WEEK_TO_DATE", R.string.calendar_week_to_date) {
        @Override
        public Calendar getEndDate() {
            return super.getEndDate();
        }

        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            // Setting DAY_OF_WEEK moves the date within the current week to its first day. That
            // day is read from a second fresh Calendar, so it follows the default locale's week
            // start. With Monday as the first day and today a Wednesday, the start becomes this
            // Monday at 00:00.
            startCalendar.set(Calendar.DAY_OF_WEEK, getStartCalendar$app_CFIMultiAssetRelease().getFirstDayOfWeek());
            return startCalendar;
        }
    },
    /**
     * Ends yesterday at 23:59:59.999 and starts eight days before today at midnight: on the 10th
     * the range runs from the 2nd at 00:00 to the 9th at 23:59:59.999.
     */
    WEEK_TO_YESTERDAY("WEEK_TO_YESTERDAY", R.string.calendar_week_to_yesterday) {
        @Override
        public Calendar getEndDate() {
            Calendar endDate = super.getEndDate();
            endDate.add(Calendar.DAY_OF_YEAR, -1);
            return endDate;
        }

        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            startCalendar.add(Calendar.DAY_OF_YEAR, -8);
            return startCalendar;
        }
    },
    MONTH_TO_DATE("MONTH_TO_DATE", R.string.calendar_month_to_date) {
        @Override
        public Calendar getEndDate() {
            return super.getEndDate();
        }

        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            // Day 1 of the current month at midnight; the end is the inherited end of today, so on
            // the 1st the range is that single day.
            startCalendar.set(Calendar.DAY_OF_MONTH, 1);
            return startCalendar;
        }
    },
    /**
     * Ends yesterday at 23:59:59.999 and starts 31 days before today at midnight, a fixed day
     * count that ignores how long the months are.
     */
    MONTH_TO_YESTERDAY("MONTH_TO_YESTERDAY", R.string.calendar_month_to_yesterday) {
        @Override
        public Calendar getEndDate() {
            Calendar endDate = super.getEndDate();
            endDate.add(Calendar.DAY_OF_YEAR, -1);
            return endDate;
        }

        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            startCalendar.add(Calendar.DAY_OF_YEAR, -31);
            return startCalendar;
        }
    },
    /**
     * Runs forward from today at midnight to the same weekday next week at 23:59:59.999, which is
     * eight calendar days including today.
     */
    WEEK_AFTER_DATE("WEEK_AFTER_DATE", R.string.calendar_week_after_date) {
        @Override
        public Calendar getEndDate() {
            Calendar endDate = super.getEndDate();
            endDate.add(Calendar.WEEK_OF_YEAR, 1);
            return endDate;
        }

        @Override
        public Calendar getStartDate() {
            return getStartCalendar$app_CFIMultiAssetRelease();
        }
    },
    /**
     * Runs from today at midnight to 30 days ahead at 23:59:59.999; the step is a fixed 30 days,
     * not a calendar month.
     */
    MONTH_AFTER_DATE("MONTH_AFTER_DATE", R.string.calendar_month_after_date) {
        @Override
        public Calendar getEndDate() {
            Calendar endDate = super.getEndDate();
            endDate.add(Calendar.DAY_OF_YEAR, 30);
            return endDate;
        }

        @Override
        public Calendar getStartDate() {
            return getStartCalendar$app_CFIMultiAssetRelease();
        }
    },
    /**
     * The start is 30 years before today's midnight and serves as the earliest bound; the end is
     * the inherited end of today.
     */
    ALL("ALL", R.string.calendar_all) {
        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            startCalendar.add(Calendar.YEAR, -30);
            return startCalendar;
        }
    },
    /**
     * TODAY and DAILY both return today's midnight and the inherited end of today, so the two give
     * identical ranges.
     */
    TODAY("TODAY", R.string.calendar_today) {
        @Override
        public Calendar getStartDate() {
            return getStartCalendar$app_CFIMultiAssetRelease();
        }
    },
    DAILY("DAILY", R.string.select_period_daily) {
        @Override
        public Calendar getStartDate() {
            return getStartCalendar$app_CFIMultiAssetRelease();
        }
    },
    CURRENT_WEEK("CURRENT_WEEK", R.string.calendar_current_week) {
        // The end is moved to the first day of the current week and then six days forward, so it
        // lands on the week's last day, while the start stays at today. With Sunday as the first
        // day and today a Wednesday, the range runs from Wednesday 00:00 to Saturday 23:59:59.999.
        @Override
        public Calendar getEndDate() {
            Calendar endDate = super.getEndDate();
            endDate.set(Calendar.DAY_OF_WEEK, endDate.getFirstDayOfWeek());
            endDate.add(Calendar.DAY_OF_YEAR, 6);
            return endDate;
        }

        @Override
        public Calendar getStartDate() {
            return getStartCalendar$app_CFIMultiAssetRelease();
        }
    },
    NEXT_30_DAYS("NEXT_30_DAYS", R.string.calendar_next_30_days) {
        @Override
        public Calendar getEndDate() {
            Calendar endDate = super.getEndDate();
            endDate.add(Calendar.DAY_OF_YEAR, 30);
            return endDate;
        }

        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            // Starts tomorrow and ends 30 days ahead, so the range is 30 whole days and excludes
            // today.
            startCalendar.add(Calendar.DAY_OF_YEAR, 1);
            return startCalendar;
        }
    },
    LAST_WEEK("LAST_WEEK", R.string.calendar_last_week) {
        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            // WEEK_OF_YEAR -1 steps back seven days to the same weekday last week; the end is the
            // inherited end of today.
            startCalendar.add(Calendar.WEEK_OF_YEAR, -1);
            return startCalendar;
        }
    },
    LAST_1M("LAST_1M", R.string.calendar_last_1m) {
        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            // Adding months keeps the day of the month but clamps it to the target month's length:
            // on 31 March the start becomes the last day of February.
            startCalendar.add(Calendar.MONTH, -1);
            return startCalendar;
        }
    },
    LAST_3M("LAST_3M", R.string.calendar_last_3m) {
        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            // Uses the same month arithmetic and clamping as LAST_1M, three months back.
            startCalendar.add(Calendar.MONTH, -3);
            return startCalendar;
        }
    },
    LAST_6M("LAST_6M", R.string.calendar_last_6m) {
        @Override
        public Calendar getStartDate() {
            Calendar startCalendar = getStartCalendar$app_CFIMultiAssetRelease();
            // Uses the same month arithmetic and clamping as LAST_1M, six months back.
            startCalendar.add(Calendar.MONTH, -6);
            return startCalendar;
        }
    };

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final String key;
    private final int resourceID;

    /**
     * Each constant supplies its own start by building on
     * getStartCalendar$app_CFIMultiAssetRelease, so the result is a new midnight-aligned Calendar
     * that the constant may shift.
     */
    public abstract Calendar getStartDate();

    CalendarPeriod(String key, int resourceID) {
        this.key = key;
        this.resourceID = resourceID;
    }

    public final int getResourceID() {
        return this.resourceID;
    }

    @Override
    public String toString() {
        // Returns the localized label, so the text changes with the app's language; use name() for
        // anything that must stay stable.
        return StringResources.INSTANCE.getString(this.resourceID);
    }

    // Start of today (00:00:00.000) in the server's time zone
    public final Calendar getStartCalendar$app_CFIMultiAssetRelease() {
        Calendar instance = Calendar.getInstance(ApiManager.INSTANCE.getCacheManager().getTimeZone());
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(ServerApi.se\u2026MILLISECOND, 0)\n        }");
        return instance;
    }

    // End of today (23:59:59.999) in the server's time zone
    public Calendar getEndDate() {
        // Overrides in the constants call this first and then add or set fields on the returned
        // instance, which is new on each call.
        Calendar instance = Calendar.getInstance(ApiManager.INSTANCE.getCacheManager().getTimeZone());
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 59);
        instance.set(Calendar.MILLISECOND, 999);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(ServerApi.se\u2026LLISECOND, 999)\n        }");
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
