/*
 * Lists the chart time ranges, each with a numeric key, a label string and a view id, and turns
 * one into a from/to timestamp window for an instrument. getPeriodFromTo looks up the instrument's
 * trading calendar in the current session and anchors the end on the latest trading day in that
 * calendar's zone. It then subtracts the period length to get the start. The companion maps a
 * stored key back to a period and supplies the default subset shown on the chart.
 */
package com.lorrerel.investing.ui.chart;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public enum ChartPeriod {
    ONE_DAY(0, R.string.investing_1d, R.id.id_chart_period_1d),
    ONE_WEEK(1, R.string.investing_1w, R.id.id_chart_period_1w),
    ONE_MONTH(2, R.string.investing_1m, R.id.id_chart_period_1m),
    ONE_YEAR(3, R.string.investing_1y, R.id.id_chart_period_1y),
    FIVE_YEARS(4, R.string.investing_5y, R.id.id_chart_period_5y),
    THREE_MONTH(5, R.string.investing_3m, R.id.id_chart_period_3m),
    SIX_MONTH(6, R.string.investing_6m, R.id.id_chart_period_6m);

    public static final Companion Companion = new Companion(null);

    /** The periods the chart offers (the same as Companion.getDefaultPeriods()). */
    public static List<ChartPeriod> chartIntervals() {
        return Companion.getDefaultPeriods();
    }
    /**
     * fromKey searches this value and getKey returns it. Keys 0 to 6 are unique, and THREE_MONTH
     * and SIX_MONTH use 5 and 6 even though their lengths fall between ONE_MONTH and ONE_YEAR.
     */
    private final int key;
    private final int stringResId;
    private final int resId;

    ChartPeriod(int key, int stringResId, int resId) {
        this.key = key;
        this.stringResId = stringResId;
        this.resId = resId;
    }

    /**
     * Returns pair of timestamps (from, to) based on current period. From - start of period, To - the latest trading day
     */
    public final Pair<Long, Long> getPeriodFromTo(SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        long instrumentId = symbol.getInstrument().getInstrumentId();
        // Without a calendar for this instrument, both ends stay in the device's default zone and
        // no trading-day adjustment is made.
        TradingCalendar tradingCalendar = ApiManager.INSTANCE.getSessionManager().getSession().getTradingCalendars().get(instrumentId);
        Calendar calendarFrom = Calendar.getInstance();
        if (tradingCalendar != null) {
            TimeZone zone = tradingCalendar.getEffectiveZone();
            if (zone != null) {
                calendarFrom.setTimeZone(zone);
            }
        }

        // To date.
        Date calendarTo;
        Date to = calendarFrom.getTime();
        // If date is not a trading day - we need to get previous trading day.
        if (tradingCalendar != null) {
            // When the current moment is earlier than the time getAdjustedTime returns for it, the
            // end moves back one day before the trading-day search.
            long adjustedTime = tradingCalendar.getAdjustedTime(to.getTime(), true, false);
            if (to.getTime() < adjustedTime) {
                calendarFrom.add(Calendar.DATE, -1);
                to = calendarFrom.getTime();
            }
            calendarTo = to;
            // Steps back one day at a time until isTradingDay accepts the date. For example, a
            // Sunday whose weekend is non-trading takes two steps to reach Friday. After 365 steps
            // the date is used as is, whether or not it is a trading day.
            for (int i = 0; i < 365; i++) {
                Intrinsics.checkNotNullExpressionValue(calendarTo, "startDate");
                if (tradingCalendar.isTradingDay(calendarTo)) {
                    break;
                }
                calendarFrom.add(Calendar.DATE, -1);
                calendarTo = calendarFrom.getTime();
            }
        } else {
            calendarTo = to;
        }

        long toValue = calendarTo.getTime();
        if (tradingCalendar != null) {
            Intrinsics.checkNotNullExpressionValue(calendarTo, "startDate");
            // The end timestamp comes from getAdjustedDateTime on the chosen day, not from the
            // current time of day.
            toValue = tradingCalendar.getAdjustedDateTime(calendarTo, true);
        }

        // A second calendar in the same zone starts from the chosen end day, so the period is
        // counted back from the last trading day rather than from today.
        Calendar calendarFrom2 = Calendar.getInstance();
        if (tradingCalendar != null) {
            TimeZone zone = tradingCalendar.getEffectiveZone();
            if (zone != null) {
                calendarFrom2.setTimeZone(zone);
            }
        }

        calendarFrom2.setTime(calendarTo);
        switch (this) {
            case ONE_DAY:
                // ONE_DAY subtracts nothing, so the start and end fall on the same day before each
                // is adjusted.
                break;
            case ONE_WEEK:
                calendarFrom2.add(Calendar.WEEK_OF_YEAR, -1);
                break;
            case ONE_MONTH:
                // Calendar clamps month arithmetic to the shorter month; for example, an end of
                // March 31 minus one month gives February 28 or 29.
                calendarFrom2.add(Calendar.MONTH, -1);
                break;
            case THREE_MONTH:
                calendarFrom2.add(Calendar.MONTH, -3);
                break;
            case SIX_MONTH:
                calendarFrom2.add(Calendar.MONTH, -6);
                break;
            case ONE_YEAR:
                calendarFrom2.add(Calendar.YEAR, -1);
                break;
            case FIVE_YEARS:
                calendarFrom2.add(Calendar.YEAR, -5);
                break;
        }
        long fromValue = calendarFrom2.getTimeInMillis();
        if (tradingCalendar != null) {
            // The start is adjusted with the same getAdjustedTime arguments used in the end-day
            // check above.
            fromValue = tradingCalendar.getAdjustedTime(calendarFrom2.getTimeInMillis(), true, false);
        }
        return new Pair<>(fromValue, toValue);
    }


    public final int getKey() {
        return this.key;
    }

    public final int getResId() {
        return this.resId;
    }

    @Override
    public String toString() {
        // Returns the localized label rather than the constant's name, so code that needs the
        // identifier must use name().
        return StringResources.INSTANCE.getString(this.stringResId);
    }

    /**
     * Returns 1 for ONE_DAY, ONE_WEEK and ONE_MONTH, and 1440 for every longer period, including
     * THREE_MONTH and SIX_MONTH.
     */
    public final int historyPeriodType() {
        switch (this) {
            case ONE_DAY:
            case ONE_WEEK:
            case ONE_MONTH:
                return 1;
            default:
                return 1440;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * THREE_MONTH and SIX_MONTH are left out, so chartIntervals never offers them.
         */
        public final List<ChartPeriod> getDefaultPeriods() {
            return CollectionsKt.listOf(ONE_DAY, ONE_WEEK, ONE_MONTH, ONE_YEAR, FIVE_YEARS);
        }

        // Falls back to ONE_WEEK for an unknown key.
        public final ChartPeriod fromKey(int key) {
            // Keys are unique, so the first match is the only one; for example, key 5 gives
            // THREE_MONTH, and key 9 matches nothing and falls back.
            ChartPeriod found = null;
            for (ChartPeriod period : values()) {
                if (period.getKey() == key) {
                    found = period;
                    break;
                }
            }

            if (found == null) {

                found = ChartPeriod.ONE_WEEK;
            }

            return found;
        }
    }

}
