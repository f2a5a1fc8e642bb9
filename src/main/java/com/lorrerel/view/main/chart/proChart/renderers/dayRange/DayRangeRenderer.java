/*
 * Computes a volume-weighted average of the typical price over a time-of-day window, adding up
 * across each group of periodDays days and starting over at the next group. Buffer 0 holds the
 * average and buffer 1 holds a +1/-1 marker that is -1 at group boundaries. recalculate drives the
 * work: updateIndices finds a group's bar indices, and processPeriods walks the days of that group
 * through updatePeriodIndices and calculateAt. The running sums and their saved copies carry state
 * between those calls. Bars of a day or longer skip the per-day walk and are averaged over the
 * whole group.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.profinanceapi.utils.StringUnescaper.CalendarUtils;
import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.PriceSeries;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorTime2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Vwap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Volume-weighted average of the typical price, accumulated inside a custom
 * time-of-day range and restarted every {@code periodDays} days.
 */
public final  class DayRangeRenderer extends IndicatorRenderer {

    /* ────────────────────────────────────────────────────────────────────── */
    /*  Private fields                                                        */
    /* ────────────────────────────────────────────────────────────────────── */
    private long rangeStart;
    /**
     * rangeStart and rangeEnd are time-of-day offsets in milliseconds. When rangeEnd is not above
     * rangeStart, the window runs past midnight into the next day.
     */
    private long rangeEnd;
    private PriceSeries priceSeries;
    private boolean dailyTimeframe;
    /**
     * Bar indices of the current group, set by updateIndices: the first window bar of the group,
     * the first window bar of the next group, and the last window bar of this group.
     */
    private int firstIndex;
    private int nextPeriodIndex;
    private int lastIndex;
    private long periodStart;
    private long nextPeriodStart;
    /**
     * Running sums of price times volume and of volume. They are rewritten by weightedAverageAt
     * and cleared by resetSums at each group change.
     */
    private double weightedSum;
    private double volumeSum;
    /**
     * Snapshot of the running sums, taken at a day's first window bar or after the window closes,
     * and passed to weightedAverageAt as the seed.
     */
    private double savedWeightedSum;
    private double savedVolumeSum;
    /**
     * Per-day indices set by updatePeriodIndices: the window's first bar, its last bar, and the
     * bar at the next day's window start.
     */
    private int periodStartIndex;
    private int periodLastIndex;
    private int periodEndIndex;
    private long currentDayStart;
    private long nextDayStart;
    /**
     * Set before each day, so that the first window bar of that day copies the running sums into
     * the saved sums exactly once.
     */
    private boolean accumulatorPending;
    private final int periodDays;
    private final Date startDate;
    private final Date endDate;

    /* ────────────────────────────────────────────────────────────────────── */
    /*  Constructors                                                          */
    /* ────────────────────────────────────────────────────────────────────── */
    public DayRangeRenderer(IndicatorConfig core,
                            ChartBarCache cashItem,
                            int periodDays,
                            Date startDate,
                            Date endDate) {
        super(core, cashItem);

        this.periodDays = periodDays;
        this.startDate = startDate;
        this.endDate   = endDate;

        this.priceSeries  = new PriceSeries(cashItem, PriceSource.typical);
        this.firstIndex      = -1;
        this.lastIndex       = -1;
        this.nextPeriodIndex = -1;
        this.periodStartIndex= -1;
        this.periodLastIndex = -1;
        this.periodEndIndex  = -1;

        /* 2 buffers: 0→value, 1→direction */
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));

        // This must come after the buffer adds, because recalculate swaps buffers by position with
        // set and so needs both entries present.
        initTimeFromDate(startDate, endDate);
        recalculate();
    }

    // Kotlin default-arguments constructor
    public DayRangeRenderer(IndicatorConfig core,
                            ChartBarCache cashItem,
                            int periodDays,
                            Date startDate,
                            Date endDate,
                            int defaultsMask,
                            DefaultConstructorMarker marker) {
        // These are Kotlin default-argument mask bits 2, 3 and 4, one per parameter. They select
        // the defaults: periodDays 1 and the current time for both dates.
        this(core, cashItem,
                (defaultsMask & 4) != 0 ? 1 : periodDays,
                (defaultsMask & 8) != 0 ? new Date() : startDate,
                (defaultsMask & 0x10) != 0 ? new Date() : endDate);
    }

    /* ────────────────────────────────────────────────────────────────────── */
    /*  Utility helpers                                                       */
    /* ────────────────────────────────────────────────────────────────────── */

    public static final Companion Companion = new Companion(null);

    /**
     * 86,340,000 ms is 23:59, one minute short of a full day. The check runs before
     * initTimeFromDate moves the end back.
     */
    private boolean isFullDay() {

        return rangeStart == 0L && rangeEnd == 86_340_000L;
    }

    /**
     * There is no zero guard, so 0/0 gives NaN. addPrimaryValue drops NaN because NaN fails value
     * > 0.
     */
    private  double ratio(double numerator, double denominator) {

        return numerator / denominator;
    }

    /**
     * Recomputes the average from scratch, seeded with the given sums, over bars heartbeat..index;
     * past the window end it sums bars heartbeat..barsNumberInPeriod. For example, with a zero
     * seed and bars 10..12 having price 100, 101, 102 and volume 1, 2, 1, the result is 404 / 4 =
     * 101.
     */
    private double weightedAverageAt(int index,
                                     int heartbeat,
                                     int barsNumberInPeriod,
                                     double weightedSum,
                                     double volumeSum,
                                     PriceSeries ps) {

        // Bars before the window get 0, which addPrimaryValue does not store.
        if (index < heartbeat - 1) return 0.0;

        double newWeighted = 0.0;
        double newVolume = 0.0;

        if (barsNumberInPeriod >= index) {
            for (int loc = heartbeat - 1; loc < index + 1; loc++) {
                // The size - 1 bounds leave the final bar of the series out of the sums.
                if (loc < ps.size() - 1 && loc < getCashItem().getBars().size() - 1) {
                    if (loc == heartbeat - 1) {
                        newWeighted = weightedSum;
                        newVolume = volumeSum;
                    } else if (loc > heartbeat - 1) {
                        newWeighted += ps.valueAt(loc) * getCashItem().getBars().get(loc).getVolume();
                        newVolume += getCashItem().getBars().get(loc).getVolume();
                    }
                }
                if (loc == index) break;
            }
        } else {
            // In this branch the index is past the window end, so the sums restart at zero without
            // the passed-in seed.
            for (int loc = heartbeat - 1; loc < barsNumberInPeriod; loc++) {
                if (loc < ps.size() - 1 && loc < getCashItem().getBars().size() - 1) {
                    newWeighted += ps.valueAt(loc + 1) * getCashItem().getBars().get(loc + 1).getVolume();
                    newVolume += getCashItem().getBars().get(loc + 1).getVolume();
                }
            }
        }
        // The parameters shadow the fields, so these lines write the result back to the fields for
        // the later ratio branches.
        this.weightedSum = newWeighted;
        this.volumeSum   = newVolume;

        return ratio(newWeighted, newVolume);
    }



    /* ────────────────────────────────────────────────────────────────────── */
    /*  Calculation core                                                      */
    /* ────────────────────────────────────────────────────────────────────── */

    @Override
    public void calculateAt(int index) {
        // These flags use indices from before any update made inside this call.
        boolean isFirstTime = index <= periodLastIndex && periodStartIndex <= index;
        boolean isInPeriod  = index < lastIndex  && periodLastIndex <= index;
        boolean isNextPeriod = index > lastIndex;
        boolean isFirstIndex = firstIndex == lastIndex;
        boolean firstDayIsFirstIndex = index == nextPeriodIndex;
        boolean isOneDayLeft = index == lastIndex;

        double newValue = 0.0;

        // This branch handles calls after recalculate has finished. updateIndices(…, 0) moves the
        // group indices back to the first group.
        if (isReady() && !dailyTimeframe) {
            updateIndices(getCashItem(), 0);
            if (firstIndex >= periodLastIndex) {
                return;
            }
            // The newest bar shows the current running sums as they stand.
            if (index == getCashItem().getBars().size() - 1) {
                newValue = ratio(weightedSum, volumeSum);
            } else if (isFirstTime) {
                newValue = weightedAverageAt(index, periodStartIndex, periodLastIndex,
                        weightedSum, volumeSum, priceSeries);
            } else if (isInPeriod) {
                // Bars after the day's window but inside the group carry forward the last window
                // average.
                savedWeightedSum = weightedSum;
                savedVolumeSum   = volumeSum;
                newValue = ratio(weightedSum, volumeSum);
            } else if (isNextPeriod) {
                // Past the group end the sums are cleared, and the resulting 0 is not stored.
                resetSums();
            }
            addPrimaryValue(index, newValue);
            if (firstDayIsFirstIndex) {
                setDirection(index, false);
                return;
            }
        } else if (firstIndex >= periodLastIndex || dailyTimeframe) {
            if (!dailyTimeframe) {
                return;
            }

            addPrimaryValue(index,
                    weightedAverageAt(index, firstIndex, lastIndex, savedWeightedSum,
                            savedVolumeSum, priceSeries));
        } else {
            if (index >= firstIndex - 1) {
                if (isFirstTime) {
                    // The first window bar of each day takes over the totals from the previous
                    // days, so the average keeps adding up across the group's days.
                    if (accumulatorPending) {
                        savedWeightedSum = weightedSum;
                        savedVolumeSum   = volumeSum;
                        accumulatorPending = false;
                    }
                    newValue = weightedAverageAt(index, periodStartIndex, periodLastIndex,
                            savedWeightedSum, savedVolumeSum, priceSeries);
                    // At the window's last bar, re-arm the snapshot for the next day.
                    if (index >= periodLastIndex) {
                        accumulatorPending = true;
                    }
                } else if (isInPeriod) {
                    savedWeightedSum = weightedSum;
                    savedVolumeSum   = volumeSum;
                    newValue = ratio(savedWeightedSum, savedVolumeSum);
                } else if (isNextPeriod) {
                    resetSums();
                }
            }
            addPrimaryValue(index, newValue);
            // The group's first and last bars get -1, unless the next group starts at the final
            // bar.
            if ((firstDayIsFirstIndex || isOneDayLeft)
                    && nextPeriodIndex != priceSeries.size() - 1) {
                setDirection(index, false);
                return;
            }
            // A group whose first and last indices match gets no direction marker.
            if (isFirstIndex) {
                return;
            }
        }
        setDirection(index, true);
    }

    /* ────────────────────────────────────────────────────────────────────── */
    /*  UI creation                                                           */
    /* ────────────────────────────────────────────────────────────────────── */

    @Override
    public List<Identifiable> createDrawings() {
        // When the core is not a Vwap setup, no settings rows are offered.
        Vwap indicator = (Vwap) castCore();

        if (indicator == null) {
            return (List<Identifiable>) new ArrayList<Identifiable>();
        }

        List<Identifiable> items = (List<Identifiable>)new ArrayList<Identifiable>();
        // Title + basic settings
        items.add(new TitleItem(indicator.getIndicatorType().getNameResID()));
        // The day count is limited to 1–366. Changes go to the Vwap and trigger a refresh.
        items.add(new NumberMinMax2(
                indicator.getDaysNumber(),
                1,
                366,
                SettingType.DAYS_NUMBER,
                new DaysNumberListener(indicator, this)
        ));

        items.add(new LineDrawing.CenterLine(null, 1, null));

        items.add(new IndicatorTime2(
                new Date(indicator.getStartDayTimeMs()),
                SettingType.START_DAY_TIME,
                new StartDateListener(indicator, this)

        ));

        items.add(new LineDrawing.CenterLine(null, 1, null));

        items.add(new IndicatorTime2(
                new Date(indicator.getEndDayTimeMs()),
                SettingType.END_DAY_TIME,
                new EndDateListener(indicator,this)

        ));

        items.add(new LineDrawing.PaddingLine(null, 1, null));

        // Lines
        for (IndicatorLine line : indicator.getIndicatorLines() ) {
            // Add pen
            items.add(line.getPen());
            items.add(new LineDrawing.CenterLine(null, 1, null));

            // Add line settings
            items.add(new NumberMinMax2(
                    line.getTimeShift(),
                    -1000,
                    1000,
                    SettingType.TIME_SHIFT,
                    new TimeShiftListener(line)
            ));

            items.add(new LineDrawing.PaddingLine(null, 1, null));
        }
        
        return items ;
    }

    /* ────────────────────────────────────────────────────────────────────── */
    /*  Cash replacement                                                      */
    /* ────────────────────────────────────────────────────────────────────── */

    @Override
    public void replaceCashItem(ChartBarCache newCashItem) {
        super.replaceCashItem(newCashItem);
        // This leaves empty buffers sized to the new bars. Values appear only after recalculate
        // runs.
        resetSeries(newCashItem);
        priceSeries = new PriceSeries(newCashItem, PriceSource.typical);
    }

    private void resetSeries(ChartBarCache cashItem) {
        setBuffers(new ArrayList<ValueSeries>());
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
    }

    /* ---------- helpers ---------- */

    @Override
    public void resetValues() {
        super.resetValues();
        recalculate();
    }

    @Override
    public IndicatorRenderer recalculate() {
        // Rebuilds both buffers. It then processes group after group until firstIndex leaves the
        // bar range or lastIndex exceeds the bar count, and marks the renderer ready at that
        // point.
        int size = getCashItem().getBars().size();

        // Periods of one day or longer use the whole-bar algorithm
        dailyTimeframe = getCashItem().getPeriod() >= 1440;

        firstIndex = -1;
        setReady(false);
        initTimeFromDate(startDate, endDate);

        for (int b = 0; b < getBuffers().size(); b++) {
            getBuffers().set(b, new ValueSeries(size));
        }

        if (size > 0) {
            updateIndices(getCashItem(), 0);
            resetSums();

            int index = 0;
            do {
                if (firstIndex >= 0 && firstIndex < size) {
                    processPeriods(getCashItem(), index, periodDays);
                    resetSums();
                    // Sums are cleared between groups, so no group inherits another group's
                    // totals.
                    if (lastIndex <= size) {
                        index++;
                        updateIndices(getCashItem(), index);
                        continue;
                    }
                }
                setReady(true);
                break;
            } while (true);
        }

        return this;
    }

    private void setDirection(int index, boolean up)
    {
        getBuffers().get(1).setValue(index, up ? 1 : -1);
    }

    /**
     * For example, 09:30 to 16:00 gives rangeStart 34,200,000 and rangeEnd 57,540,000. The minute
     * shift means a bar starting exactly at 16:00 falls outside the window.
     */
    private void initTimeFromDate(Date from, Date to) {
        Calendar cal = Calendar.getInstance();

        cal.setTime(from);
        rangeStart = CalendarUtils.timeOfDayMillis(cal);

        cal.setTime(to);
        rangeEnd   = CalendarUtils.timeOfDayMillis(cal);

        if (!isFullDay()) {
            rangeEnd -= 60_000;      // go back one minute
        }
    }

    private long getStartOfCustomDay(long ms) {
        Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(ms);
        return CalendarUtils.startOfDayMillis(cal);
    }

    /**
     * For example, with periodDays 2 and group 1, periodStart is day 2 and nextPeriodStart is day
     * 4, counted from the first bar's day. Intraday, lastIndex is then the last bar at or before
     * day 3 plus rangeEnd.
     */
    private void updateIndices(ChartBarCache cashItem, int startHeartForPeriods) {
        periodStart = dayStartMillis(cashItem, periodDays * startHeartForPeriods);
        firstIndex = indexAtOrAfter(cashItem, periodStart + rangeStart);

        nextPeriodStart = dayStartMillis(cashItem, startHeartForPeriods * periodDays + periodDays);
        nextPeriodIndex = indexAtOrAfter(cashItem, nextPeriodStart + rangeStart);

        if (rangeStart < rangeEnd) {
            if (!dailyTimeframe) {
                lastIndex = indexAtOrBefore(cashItem, nextPeriodStart - (86_400_000L - rangeEnd));
            } else {
                lastIndex = cashItem.getBarTimeIndex(nextPeriodStart);
            }
        } else {
            if (!dailyTimeframe) {
                lastIndex = indexAtOrBefore(cashItem, nextPeriodStart + rangeEnd);
            } else {
                lastIndex = cashItem.getBarTimeIndex(nextPeriodStart);
            }
        }
    }

    private void addPrimaryValue(int index, double value) {
        // Skips indices beyond the buffer and any value that is not positive, so such bars keep
        // what they had.
        if (index < getBuffers().get(0).size() && value > 0) {
            getBuffers().get(0).setValue(index, value);
        }
    }

    // Moves forward to the first bar starting at or after timeMs, stopping at the last bar
    private int indexAtOrAfter(ChartBarCache cash, long timeMs) {
        int idx = cash.getBarTimeIndex(timeMs);
        int total = cash.getBars().size();
        // An index from getBarTimeIndex that is out of range, or an empty bar list, is returned
        // unchanged.
        if (total > 0 && idx < total) {
            while (cash.getBars().get(idx).getStartTime() < timeMs) {
                if (idx + 1 >= total) {
                    return idx;
                }
                idx++;
            }
        }
        return idx;
    }

    /**
     * Walks back to the last bar starting at or before timeMs, stopping at index 0.
     */
    private int indexAtOrBefore(ChartBarCache cash, long timeMs) {
        int idx = cash.getBarTimeIndex(timeMs);
        int total = cash.getBars().size();
        if (total > 0 && idx < total) {
            while (cash.getBars().get(idx).getStartTime() > timeMs && idx != 0) {
                idx--;
            }
        }
        return idx;
    }

    /**
     * Adds whole 24-hour steps to the start of the day of the first bar.
     */
    private long dayStartMillis(ChartBarCache cash, int offset) {
        long base = cash.getBars().size() > 0
                ? getStartOfCustomDay(cash.getBars().get(0).getStartTime())
                : 1577836800000L;   // 2020-01-01 UTC
        return base + offset * 86_400_000L;
    }

    private void resetSums() {
        weightedSum = volumeSum = savedWeightedSum = savedVolumeSum = 0.0;
    }

    /**
     * Walks each of the group's days from the window start through the next day's window-start
     * bar, then moves to the next day. Daily bars instead run calculateAt across
     * firstIndex..lastIndex.
     */
    private void processPeriods(ChartBarCache cash, int index, int barsInPeriod) {
        int start = index * barsInPeriod;

        updatePeriodIndices(cash, start);
        accumulatorPending = true;

        int processed = 0;
        while (processed < barsInPeriod && !dailyTimeframe) {
            for (int i = periodStartIndex; i <= periodEndIndex; i++) {
                calculateAt(i);
                if (i == periodEndIndex) {
                    processed++;
                    accumulatorPending = true;
                    updatePeriodIndices(cash, start + processed);
                    break;
                }
                // A day whose window start and end bars coincide is left after a single
                // calculation.
                if (periodStartIndex == periodEndIndex || i == periodEndIndex) break;
            }
        }

        if (dailyTimeframe) {
            int loopEnd = lastIndex;
            for (int k = firstIndex; k <= loopEnd; k++) {
                calculateAt(k);
                if (k == loopEnd) break;
            }
        }
    }

    private void updatePeriodIndices(ChartBarCache cash, int forDay) {
        currentDayStart = dayStartMillis(cash, forDay);
        periodStartIndex = indexAtOrAfter(cash, currentDayStart + rangeStart);

        nextDayStart = dayStartMillis(cash, forDay + 1);
        periodEndIndex = cash.getBarTimeIndex(nextDayStart + rangeStart);

        // A window that crosses midnight ends on the following day, so periodLastIndex is measured
        // from nextDayStart.
        long last = rangeStart < rangeEnd ? currentDayStart : nextDayStart;
        periodLastIndex = indexAtOrBefore(cash, last + rangeEnd);
    }

    /* ────────────────────────────────────────────────────────────────────── */
    /*  Companion object                                                      */
    /* ────────────────────────────────────────────────────────────────────── */
    public static final class Companion {
        private Companion() {}

        /**
         * Kotlin's synthetic constructor; it only delegates.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
