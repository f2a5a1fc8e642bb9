/*
 * Maps a cache of bars onto a list of chart slots and converts between fractional slot positions
 * and epoch-millisecond times. reset rebuilds three lists from the cache while holding the cache's
 * lock: indexList holds one entry per slot, zeroTimes holds the times of gap-fill slots, and
 * dataBlocks holds the runs of contiguous slots. setCashItem and setLevel both end in reset, so
 * those lists exist before any reader runs. toPixel, toValue, valueAt, fillBounds, indexAtTime and
 * blockValueAt only read the lists and the step fields. buildCandles walks a slot range, builds a
 * view state per slot and stores a price range that getPriceRange returns.
 */
package com.lorrerel.view.main.chart.proChart.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model2.ChartType;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.session.TradingSessionState;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.ChartIndex;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.XYChartBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implements ChartScale with slot positions on one side and times on the other; getCount counts
 * slots, not bars.
 */
public final class ChartSeriesData implements ChartScale {

    private boolean needsRefresh;
    /**
     * Source of bars; setCashItem is its only writer, and it derives barTime, barStep,
     * useCloseTime, multiDayPeriod and periodMillis from it.
     */
    private ChartBarCache cashItem;
    /**
     * When true, a position inside a bar interpolates between its open time and close time instead
     * of stepping by barStep.
     */
    private boolean useCloseTime;
    /**
     * Time of the leftmost slot as set by reset: the first bar's start minus getSpan(); positions
     * below 0 extrapolate from here.
     */
    private long firstTime;
    /**
     * End time of the last bar reset added; positions past the last slot extrapolate from here.
     */
    private long lastTime;
    /**
     * When true, reset adds no bar slots, only offset markers.
     */
    private boolean skipData;
    /**
     * True for periods 1440 through 10080 that are not multiples of 10093; then a bar overlapping
     * the previous one starts a new block.
     */
    private boolean multiDayPeriod;
    /**
     * Checked on each slot of buildCandles; once stop sets it, later builds return without
     * replacing the bounds.
     */
    private boolean stopped;
    /**
     * Count of leading marker slots, read through getTime2().
     */
    private long timeOffset;
    /**
     * Set by setVisible, consumed and cleared by repaintChart.
     */
    private boolean resetPending;
    private boolean historyExhausted;
    /**
     * Held weakly; both reads here check for a cleared reference before using the chart.
     */
    private WeakReference<ProChart> chart;
    private ChartSettings seriesSetting;
    private long startTime;
    private long endTime;
    /**
     * Price range of the last buildCandles run that passed its final check.
     */
    private ChartBounds bounds;
    /**
     * Blocks in slot order, each holding the slot index and time where a run of slots starts;
     * selected ones mark gaps.
     */
    private ArrayList<ItemPosition> dataBlocks;
    /**
     * One entry per slot: a cache bar index when non-negative, the offset marker, or a negated
     * position in zeroTimes.
     */
    private ArrayList<Integer> indexList;
    /**
     * Element 0 is a placeholder, so the first real time sits at 1 and its negated pointer is
     * never 0, which would read as bar 0.
     */
    private ArrayList<Double> zeroTimes;
    /**
     * Slot length in ms from barLengthOf, used for extrapolation and for offset marker times.
     */
    private long barStep;
    /**
     * Full period length from ChartBar; blockValueAt divides elapsed time by it to count slots.
     */
    private long barTime;
    /**
     * Period in minutes times 60,000, used only as the last-resort divisor in indexAtTime.
     */
    private long periodMillis;

    /**
     * Stores chart, settings and time range before setCashItem, because setCashItem runs reset,
     * which reads seriesSetting, startTime and chart.
     */
    public ChartSeriesData(WeakReference<ProChart> chart, ChartBarCache newCashItem, long startTime, long endTime, ChartSettings seriesSetting, boolean recalcAxis, Object axisBounds, boolean newStockOrigin) {
        Intrinsics.checkNotNullParameter(chart, "chart");
        Intrinsics.checkNotNullParameter(newCashItem, "newCashItem");
        Intrinsics.checkNotNullParameter(seriesSetting, "seriesSetting");
        this.chart = chart;
        this.seriesSetting = seriesSetting;
        this.startTime = startTime;
        this.endTime = endTime;
        this.bounds = new ChartBounds();
        this.dataBlocks = new ArrayList<>();
        this.indexList = new ArrayList<>();
        this.zeroTimes = new ArrayList<>();
        this.barStep = 1L;
        this.barTime = 1L;
        this.periodMillis = 1L;
        setCashItem(newCashItem);
    }

    /**
     * Default-argument bridge: bit 32 of mask replaces recalcAxis with true, bit 64 replaces
     * axisBounds with null and bit 128 replaces newStockOrigin with false.
     */
    public /* synthetic */ ChartSeriesData(WeakReference weakReference, ChartBarCache chartBarCache, long startTime, long endTime, ChartSettings chartSettings, boolean recalcAxis, Object axisBounds, boolean newStockOrigin, int mask, DefaultConstructorMarker marker) {
        this(weakReference, chartBarCache, startTime, endTime, chartSettings, (mask & 32) != 0 ? true : recalcAxis, (mask & 64) != 0 ? null : axisBounds, (mask & 128) != 0 ? false : newStockOrigin);
    }

    /**
     * Default-argument bridge for resolveIndex: bit 2 of mask swaps in MatchMode.EXACTLY, which is
     * how every call here gets an exact lookup while passing null.
     */
    public static int resolveIndexDefault(ChartSeriesData target, int index, MatchMode matchMode, int mask, Object marker) {
        return target.resolveIndex(index, (mask & 2) != 0 ? MatchMode.EXACTLY : matchMode);
    }

    /**
     * Slot length is 1,000 ms for a non-positive period or any multiple of 2011, whatever its
     * size, and otherwise the period's length from ChartBar.
     */
    private final long barLengthOf(ChartBarCache cashItem) {
        int period = cashItem.getPeriod();
        if (period <= 0) {
            return 1000L;
        }
        if (period % 2011 == 0) {
            return 1000L;
        }
        return ChartBar.Companion.getPeriodMillis(cashItem.getPeriod());
    }

    /**
     * Turns a fractional slot position into a time. Outside the slot range it extrapolates by
     * barStep from firstTime or lastTime. Inside, it adds a fraction of a step to the slot's start
     * from valueAt. The step is the gap to the next slot's start for period 0, the slot's
     * open-to-close span when useCloseTime is set, and barStep otherwise. Example: barStep 60,000,
     * slot 4 starting at T, value 4.25 gives T + 15,000.
     */
    @Override
    public double toPixel(double value) {
        ChartBarCache cashItem = getCashItem();
        if (cashItem == null) {
            return 0.0;
        }
        double stepSize = this.barStep;
        // Period 0 stops one slot early because its interpolation reads the next slot's start,
        // which the last slot lacks.
        double lastIndex = getCashItem() != null && cashItem.getPeriod() == 0 ? getCount() - 1 : getCount();
        if (value < 0.0) {
            return this.firstTime + (value * stepSize);
        }
        if (value > lastIndex) {
            return this.lastTime + ((value - lastIndex) * stepSize);
        }
        int index = (int) value;
        double lowerTime = valueAt(index, ChartIndex.TIME_INDEX);
        double upperTime;
        if (cashItem.getPeriod() == 0) {
            upperTime = valueAt(index + 1, ChartIndex.TIME_INDEX);
            stepSize = upperTime - lowerTime;
        } else if (useCloseTime) {
            upperTime = valueAt(index, ChartIndex.TIME_CLOSE_INDEX);
            stepSize = upperTime - lowerTime;
        }
        return lowerTime + ((value - index) * stepSize);
    }

    /**
     * Reads one field of a slot. Price levels use the exact bar index and give 0.0 for marker, gap
     * or out-of-range slots. Time levels also cover markers, gap slots and positions past the end,
     * and give 0.0 for a negative index.
     */
    public final double valueAt(int index, ChartIndex level) {
        Intrinsics.checkNotNullParameter(level, "level");
        ChartBarCache cashItem = getCashItem();
        double value = 0.0;
        if (cashItem == null) {
            return 0.0;
        }
        if (level != ChartIndex.TIME_INDEX && level != ChartIndex.TIME_CLOSE_INDEX) {
            int barIndex = resolveIndexDefault(this, index, null, 2, null);
            if (barIndex >= 0) {
                value = cashItem.getValue(barIndex, level);
            }
        } else {
            int size = this.indexList.size();
            if (index >= 0) {
                if (index >= 0 && index < size) {
                    int barIndex = resolveIndexDefault(this, index, null, 2, null);
                    // -123456789 marks a slot reserved for the leading time offset
                    if (barIndex == -123456789) {
                        // Marker slots occupy indexes 0 to getTime2() - 1, so index - getTime2()
                        // is negative and their times count back from the first data block. With
                        // offset 3 and barStep 60,000, slot 0 is 180,000 ms before it.
                        return getFirstBlockStart() + ((index - getTime2()) * this.barStep);
                    }
                    if (barIndex < 0) {
                        // negative entries point into zeroTimes
                        int zeroIndex = barIndex * -1;
                        // A pointer beyond zeroTimes leaves the value at 0.0 instead of reading
                        // out of range.
                        if (zeroIndex < this.zeroTimes.size()) {
                            Object o1 = this.zeroTimes.get(zeroIndex);
                            Intrinsics.checkNotNullExpressionValue(o1, "zeroTimes[index]");
                            value = ((Number) o1).doubleValue();
                        }
                        return value;
                    }
                    value = cashItem.getValue(barIndex, level);
                } else {
                    // Past the last slot, whole bars are added to the last slot's value. With 10
                    // slots and period 5, index 12 adds 3 bars, which is 900,000 ms.
                    value = cashItem.getValue(resolveIndexDefault(this, size - 1, null, 2, null), level) + barsToMillis(index - size + 1);
                }
            }
        }
        return value;
    }

    /**
     * EXACTLY returns the raw entry, or -1 out of range. Any other mode scans forward past
     * negative entries to the first real bar index, so a marker or gap slot resolves to the next
     * bar. It gives -1 when no bar follows or the index is out of range.
     */
    public final int resolveIndex(int index, MatchMode getIndexType) {
        Intrinsics.checkNotNullParameter(getIndexType, "getIndexType");
        MatchMode exact = MatchMode.EXACTLY;
        int result = -1;
        if (getIndexType == exact) {
            if (index >= 0 && index < this.indexList.size()) {
                Object o1 = indexList.get(index);
                Intrinsics.checkNotNullExpressionValue(o1, "this.indexList.get(index)");
                result = ((Number) o1).intValue();
            }
            return result;
        }
        if (index >= 0 && index < this.indexList.size()) {
            Object o1 = indexList.get(index);
            Intrinsics.checkNotNullExpressionValue(o1, "this.indexList[index]");
            int intValue = ((Number) o1).intValue();
            if (intValue < 0) {
                Object o2;
                for (; intValue < 0; intValue = ((Number) o2).intValue()) {
                    index++;
                    if (index >= this.indexList.size()) {
                        return -1;
                    }
                    o2 = indexList.get(index);
                    Intrinsics.checkNotNullExpressionValue(o2, "this.indexList[i]");
                }
            }
            return intValue;
        }
        return -1;
    }

    public final ChartSettings getSettings() {
        return this.seriesSetting;
    }

    /** Start of the series' time range (epoch ms). */
    public final long getStartTime() {
        return this.startTime;
    }

    /** End of the series' time range (epoch ms). */
    public final long getEndTime() {
        return this.endTime;
    }

    @Override
    public synchronized void setLevel(int offset) {
        setTimeOffset((long) offset);
        reset();
    }

    /**
     * Walks slots fromIndex through toIndex inclusive, building a ChartViewState per slot from
     * valueAt and the cached bar. It gathers low/high and close ranges into a fresh ChartBounds.
     * Marker slots add no state, and slots without an exact bar are flagged auto-scale and kept
     * out of the ranges. The stored bounds are replaced only at the end, so a stop midway keeps
     * the old ones.
     */
    public final void buildCandles(int fromIndex, int toIndex, SymbolInfo symbol) {
        ChartBarCache cashItem = getCashItem();
        if (cashItem == null) {
            return;
        }
        int period = cashItem.getPeriod();
        ChartBounds bounds = new ChartBounds();
        // Date fields of the slot before the range are the baseline for spotting the first day,
        // month or year change.
        DateTimeFields prev = new DateTimeFields((long) valueAt(fromIndex > 0 ? fromIndex - 1 : fromIndex, ChartIndex.TIME_INDEX));
        int max = Math.max(0, fromIndex);
        int emptyRange;
        if (max <= toIndex) {
            while (true) {
                // A stop returns here, before the bounds swap at the end.
                if (stopped) return;

                ChartViewState view = new ChartViewState((long) valueAt(max, ChartIndex.TIME_INDEX));
                if (max < 0) view.setAutoScale(true);
                int barIndex = resolveIndexDefault(this, max, null, 2, null);
                if (barIndex == -123456789) {
                    emptyRange = 1;
                } else {
                    // Gap and out-of-range slots fall back to the slot index as bar index and are
                    // flagged so they do not widen the ranges.
                    if(barIndex < 0 || barIndex == -1) {
                        view.setAutoScale(true);
                        barIndex = max;
                    }

                    view.setVisibleCount(barIndex);
                    if (barIndex >= 0) {
                        ChartBar bar = cashItem.getBar(barIndex);
                        if (bar != null) {
                            if (bar.getPeriodType() != TradingSessionState.NONE) {
                                view.setVisible(bar.getPeriodType().isMainType());
                                view.setMode(bar.getPeriodType());
                            }
                            view.setFitToData(bar.getFinished());
                        }
                    }
                    if (max < 0 || barIndex == -1) view.setAutoScale(true);

                    // Slots past the index list get an offset extrapolated from lastTime by
                    // barStep.
                    if (max < 0) view.setOffset(this.firstTime + (max * this.barStep));
                    else if (max >= indexList.size())
                        view.setOffset(this.lastTime + ((max - this.indexList.size()) * this.barStep));
                    view.setOpenPrice(valueAt(max, ChartIndex.OPEN_INDEX));
                    view.setMaxPrice(valueAt(max, ChartIndex.CLOSE_INDEX));

                    view.setPriceStep(volumeAt(max));
                    double lowValue;
                    // Period 0 has no high or low, so the close doubles as zoom and the low comes
                    // from the open price.
                    if (period != 0) {
                        view.setZoom(valueAt(max, ChartIndex.HIGH_INDEX));
                        lowValue = valueAt(max, ChartIndex.LOW_INDEX);
                    } else {
                        view.setZoom(view.getMaxPrice());
                        lowValue = view.getOpenPrice();
                    }
                    view.setMinPrice(lowValue);
                    int hasTimestamp = view.getTimestamp() > 0L ? 1 : 0;
                    double lowest = view.getMinPrice();
                    double highest = view.getZoom();
                    // Period 0 builds the price range straight from open and close, whichever is
                    // lower or higher.
                    if (period == 0) {
                        lowest = Math.min(view.getOpenPrice(), view.getMaxPrice());
                        highest = Math.max(view.getOpenPrice(), view.getMaxPrice());
                    }
                    // Only slots not flagged auto-scale widen the bounds: price bounds track low
                    // and high, and index bounds track the close stored as max price.
                    if (!view.isAutoScale() && lowest < bounds.getMinPrice() && (NumberUtils.isNotNaN(lowest) || !cashItem.isPaused() && hasTimestamp != 0))
                        bounds.setMinPrice(lowest);
                    if (!view.isAutoScale() && highest > bounds.getMaxPrice())
                        bounds.setMaxPrice(highest);
                    if (!view.isAutoScale() && view.getMaxPrice() > bounds.getMaxIndex())
                        bounds.setMaxIndex(view.getMaxPrice());
                    if (!view.isAutoScale() && view.getMaxPrice() < bounds.getMinIndex())
                        bounds.setMinIndex(view.getMaxPrice());

                    // Flags for periods that are multiples of 2011, and for long periods, meaning
                    // multiples of 10093 or negative; both lift the day-mark cutoff below.
                    int is2011Period = period % 2011 == 0 ? 1 : 0;
                    int isLongPeriod;
                    if (period % 10093 != 0 && period >= 0) isLongPeriod = 0;
                    else isLongPeriod = 1;
                    int dayChanged;
                    if (prev.getDayOfMonth() != view.getDayOfMonth()) dayChanged = 1;
                    else dayChanged = 0;
                    // Periods above 240 minutes skip day marks unless a flag is set; others mark
                    // each day change. Month and year checks run after, so a year change is the
                    // last setPeriod call made.
                    if (period > 240 && is2011Period == 0 && isLongPeriod == 0) {
                        emptyRange = 1;
                    } else {
                        emptyRange = 1;
                        if (period != 1) {
                            if (prev.getDayOfMonth() != view.getDayOfMonth())
                                dayChanged = 1;
                            else
                                dayChanged = 0;
                        }
                        if (dayChanged != 0) view.setPeriod(Period.DAY);
                    }
                    // A month mark needs both a month change and a day change and applies below
                    // 43,200 or for long periods. A year mark applies below 525,960 or for long
                    // periods.
                    if ((period < 43200 || isLongPeriod != 0) && (prev.getMonth() != view.getMonth() ? 1 : 0) != 0 && dayChanged != 0)
                        view.setPeriod(Period.MONTH);
                    if ((period < 525960 || isLongPeriod != 0) && (prev.getYear() != view.getYear() ? 1 : 0) != 0)
                        view.setPeriod(Period.YEAR);

                    // Only slots with a positive timestamp become the next baseline, so a
                    // zero-time slot is never compared against.
                    if (view.getTimestamp() > 0L) {
                        prev = (DateTimeFields) view;
                    }
                    bounds.getStates().add(view);
                }
                if (max == toIndex)
                    break;
                else
                    ++max;
            }
        } else {
            emptyRange = 1;
        }
        // emptyRange is 1 on every path that reaches here. The test therefore comes down to the
        // minimum price differing from Double.MAX_VALUE and the maximum price differing from its
        // negative. If either is still at that value, the old bounds stay.
        if ((bounds.getMinPrice() == Double.MAX_VALUE ? 1 : 0) == 0 && (bounds.getMaxPrice() != -1.7976931348623157E308 ? 0 : emptyRange) == 0) {
            this.bounds = bounds;
        }
    }

    /**
     * Writes a slot's start time to lt and its end time to rt. A negative index gives 0 for both.
     * Marker slots span one barStep from their computed start, real bars use the cache's start and
     * end, and gap slots span barsToMillis(1) from their zeroTimes time. Past the last slot only
     * lt is set, extrapolated in whole bars, and rt keeps what it held.
     */
    public final void fillBounds(int index, DoubleHolder lt, DoubleHolder rt) {
        Intrinsics.checkNotNullParameter(lt, "lt");
        Intrinsics.checkNotNullParameter(rt, "rt");
        ChartBarCache cashItem = getCashItem();
        if (cashItem == null) {
            return;
        }
        int size = this.indexList.size();
        if (index < 0) {
            lt.setValue(0.0);
            rt.setValue(0.0);
        } else if ((index >= 0 && index <= size - 1 ? 1 : 0) != 0) {
            int barIndex = resolveIndexDefault(this, index, null, 2, null);
            double leftValue;
            double stepValue;
            double rightValue;
            if (barIndex == -123456789) {
                lt.setValue(getFirstBlockStart() + ((index - getTime2()) * this.barStep));
                leftValue = lt.getValue();
                stepValue = this.barStep;
                rightValue = leftValue + stepValue;
            } else if (barIndex >= 0) {
                lt.setValue(cashItem.getBarTime(barIndex));
                rightValue = cashItem.getBarEnd(barIndex);
            } else {
                Object o1 = this.zeroTimes.get(barIndex * -1);
                Intrinsics.checkNotNullExpressionValue(o1, "this.zeroTimes[newIndex * -1]");
                lt.setValue(((Number) o1).doubleValue());
                leftValue = lt.getValue();
                stepValue = barsToMillis(1);
                rightValue = leftValue + stepValue;
            }
            rt.setValue(rightValue);
        } else {
            lt.setValue(cashItem.getBarTime(resolveIndexDefault(this, size - 1, null, 2, null)) + barsToMillis(index - size + 1));
        }
    }

    public void setTimeOffset(long offset) {
        this.timeOffset = offset;
    }

    /**
     * Derives per-period state and rebuilds the slots. useCloseTime is false only for a period of
     * 1440 or 1 that has a nonzero barTime, DEFAULT quote type and no 2011 multiple. A null cache
     * only nulls the field and sets periodMillis to 1; barStep and the lists keep their old
     * values.
     */
    public final void setCashItem(ChartBarCache newCashItem) {
        this.cashItem = newCashItem;
        ChartBarCache value = getCashItem();
        long millis = 1L;
        if (value != null) {
            this.barTime = ChartBar.Companion.getPeriodMillis(value.getPeriod());
            this.barStep = barLengthOf(value);
            this.useCloseTime = ((value.getPeriod() != 1440 && value.getPeriod() != 1) || this.barTime == 0L || value.getQuoteType() != ChartType.DEFAULT || value.getPeriod() % 2011 == 0);
            this.multiDayPeriod = value.getPeriod() >= 1440 && value.getPeriod() <= 10080 && value.getPeriod() % 10093 != 0;
            reset();
            ChartBarCache current = getCashItem();
            if (current != null) {
                millis = current.getPeriod();
            }
            // Period in minutes to ms: period 15 gives 900,000.
            millis = millis * 60 * 1000L;
        }
        this.periodMillis = millis;
    }

    public final void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    /**
     * Inverse of toPixel: maps a time to a fractional slot position. Before firstTime the result
     * is negative, in barStep units, and at or after lastTime it continues past the last slot.
     * Inside, a nonzero period with close times interpolates across the matched slot's
     * open-to-close span. A nonzero period without close times defers to blockValueAt, and period
     * 0 interpolates between consecutive slot starts.
     */
    @Override
    public double toValue(double value) {
        ChartBarCache cashItem = getCashItem();
        if (cashItem == null) {
            return 0.0;
        }
        long start = this.firstTime;
        if (value < start) {
            return (value - start) / this.barStep;
        }
        double end = this.lastTime;
        int one = 1;
        int period = cashItem.getPeriod();
        double lastPos;
        double ratio;
        if (value >= end) {
            lastPos = period == 0 ? getCount() - 1 : getCount();
            ratio = (value - this.lastTime) / this.barStep;
        } else {
            if (period != 0) {
                if (this.useCloseTime) {
                    int index = indexAtTime(value);
                    double lowTime = valueAt(index, ChartIndex.TIME_INDEX);
                    return index + ((value - lowTime) / (valueAt(index, ChartIndex.TIME_CLOSE_INDEX) - lowTime));
                }
                return blockValueAt(value);
            }
            int index = indexAtTime(value);
            double lowTime = valueAt(index, ChartIndex.TIME_INDEX);
            double highTime = valueAt(index + 1, ChartIndex.TIME_INDEX);
            // Equal start times would divide by zero, so the slot index is returned whole.
            if ((highTime != lowTime ? 0 : one) != 0) {
                return index;
            }
            lastPos = index;
            // Period 0 example: index 7, lowTime 1,000, highTime 3,000 and value 1,500 give 7.25.
            ratio = (value - lowTime) / (highTime - lowTime);
        }
        return lastPos + ratio;
    }

    /**
     * A negative period counts -period × 1,000 ms per bar. A positive period that is not a
     * multiple of 10093 counts minutes. Period 0 and multiples of 10093 count 1,000 ms per bar.
     * Examples: period -30 with 2 bars gives 60,000, and period 15 with 2 bars gives 1,800,000.
     */
    public final double barsToMillis(int bars) {
        ChartBarCache cashItem = getCashItem();
        if (cashItem == null) {
            return 0.0;
        }
        int period = cashItem.getPeriod();
        if (period < 0) {
            bars *= -period;
        } else if (period != 0 && period % 10093 != 0) {
            return (double) bars * period * 60 * 1000;
        }
        return bars * 1000;
    }

    /**
     * Bars per day below 1,440, per 43,200 minutes below 43,200, else 12; 0 for null or a
     * non-positive period. For example, 60 gives 24 and 1,440 gives 30. reset uses it as the
     * largest gap it fills with slots.
     */
    public final int barsPerPeriod(ChartBarCache cashItem) {
        if (cashItem == null) return 0;
        int period = cashItem.getPeriod();
        if (period > 0) {
            if (period < 1440)
                return 1440 / period;
            else if (period < 43200)
                return 43200 / period;
            else
                return 12;
        }
        return 0;
    }

    public final ChartBarCache getCashItem() {
        return this.cashItem;
    }

    /**
     * Only sets the rebuild flag; true makes the next repaintChart run reset before drawing.
     */
    public final void setVisible(boolean visible) {
        this.resetPending = visible;
    }

    /**
     * Binary search for the last block starting at or before time, then counts slots from its
     * start in barTime units. A block at index 10 and time T, with barTime 60,000, maps T +
     * 150,000 to 12.5. Selected gap blocks return their index whole, so any time inside a gap
     * collapses to one slot. A time before every block uses block 0 and gives a position below its
     * index.
     */
    public final double blockValueAt(double time) {
        if (this.dataBlocks.size() == 0) {
            return 0.0;
        }
        int low = 0;
        int high = this.dataBlocks.size() - 1;
        int span;
        while (true) {
            span = high - low;
            if (span <= 1) {
                break;
            }
            int mid = span / 2 + low;
            if (time >= dataBlocks.get(mid).getTimestamp()) {
                low = mid;
                continue;
            }
            high = mid;
        }
        ItemPosition block = null;
        if (high == low) {
            block = dataBlocks.get(high);
        } else if (span == 1) {
            Object o1 = dataBlocks.get(high);
            Intrinsics.checkNotNullExpressionValue(o1, "this.dataBlocks[to]");
            block = (ItemPosition) o1;
            if (!(block.getTimestamp() <= time)) {
                block = dataBlocks.get(low);
            }
        }
        if (block != null) {
            if (block.isSelected()) {
                return block.getIndex();
            }
            return block.getIndex() + ((time - block.getTimestamp()) / this.barTime);
        }
        return 0.0;
    }

    /**
     * Gives 0 when the global ChartSettings flag is on and this series shows labels; buildCandles
     * stores it as the price step.
     */
    public final double volumeAt(int index) {
        if (ChartSettings.Companion.isEnabled() && this.seriesSetting.isShowLabels()) {
            return 0.0;
        }
        return valueAt(index, ChartIndex.VOLUME_INDEX);
    }

    /**
     * Returns the bounds object from the last accepted buildCandles run itself, not a copy.
     */
    public final ChartBounds getPriceRange() {
        return this.bounds;
    }

    /**
     * Counts marker and gap-fill slots as well as bar slots.
     */
    @Override
    public int getCount() {
        return this.indexList.size();
    }

    /**
     * Binary search over slots that compares time with each probe's start from fillBounds,
     * narrowing to one or two candidates. An empty index gives -1. A single slot gives 0 when time
     * lies in its [start, end) range and -1 otherwise.
     */
    public final int indexAtTime(double time) {
        ChartBarCache cashItem = getCashItem();
        if (cashItem == null) {
            return 0;
        }
        int high = getCount() - 1;
        DoubleHolder leftBound = new DoubleHolder(0.0);
        DoubleHolder rightBound = new DoubleHolder(0.0);
        int low = 0;
        int span;
        while (true) {
            span = high - low;
            if (span <= 1) {
                break;
            }
            int mid = span / 2 + low;
            fillBounds(mid, leftBound, rightBound);
            if (time >= leftBound.getValue()) {
                low = mid;
                continue;
            }
            high = mid;
        }
        if (span == 0) {
            fillBounds(low, leftBound, rightBound);
            if (!(time >= leftBound.getValue()) || !(time < rightBound.getValue())) {
                if (low > 0) {
                    low--;
                } else {
                    low = -1;
                }
            }
            return low;
        }
        // With two candidates, a time inside low's range gives low, inside high's range gives
        // high, and between low's start and high's start gives low. Otherwise it gives high when
        // high equals the cache's last bar position, -1 past low's end, low - 1 when low is
        // positive, and for low 0 an estimate in whole periods.
        if (span == 1) {
            fillBounds(low, leftBound, rightBound);
            DoubleHolder highLeft = new DoubleHolder(0.0);
            DoubleHolder highRight = new DoubleHolder(0.0);
            fillBounds(high, highLeft, highRight);
            if (time >= leftBound.getValue() && time < rightBound.getValue()) {
                return low;
            }
            if (time >= highLeft.getValue() && time < highRight.getValue()) {
                return high;
            }
            if (time > leftBound.getValue() && time < highLeft.getValue()) {
                return low;
            }
            List<ChartBar> list = cashItem.getBars();
            Intrinsics.checkNotNullExpressionValue(list, "cashItem.nonEmptyCashArray");
            if (high == ((Collection) list).size() - 1) {
                return high;
            }
            if (time > rightBound.getValue()) {
                return -1;
            }
            if (low > 0) {
                return low - 1;
            }
            // periodMillis 300,000 and a time 600,000 after slot 0 give 2.
            return (int) ((time - valueAt(0, ChartIndex.TIME_INDEX)) / this.periodMillis);
        }
        return -1;
    }

    @Override
    public long getTime2() {
        return this.timeOffset;
    }

    @Override
    public void reset() {
        ChartBarCache cashItem = getCashItem();
        if (cashItem == null) return;
        synchronized (ChartBarCache.getLock()) {
            ArrayList<Integer> newIndexList = new ArrayList<>();
            ArrayList<Double> newZeroTimes = new ArrayList<>();
            newZeroTimes.add(0.0);
            ArrayList<ItemPosition> newBlocks = new ArrayList<>();
            int perPeriod = barsPerPeriod(getCashItem());
            long fromTime = startTime;
            ChartBar firstBar = cashItem.getBar(0);
            // Span of bar 0 spaces the gap-fill slot times.
            long firstBarSpan = firstBar != null ? firstBar.getEndTime() - firstBar.getStartTime() : 0L;
            long firstStart = 0L;
            long lastEnd = 0L;
            ItemPosition firstBlock = null;
            int index = 0;
            // The offset adds getTime2() marker slots, since the counter runs from 1 to the
            // offset inclusive. Its block is always dataBlocks[0].
            if(getTime2() > 0L){
                firstBlock = new DefaultItemPosition();
                newBlocks.add(firstBlock);
                long timeEnd = getTime2();
                if (0L <= timeEnd) {
                    long counter = 1L;
                    while (true) {
                        newIndexList.add(-123456789);
                        index++;

                        if (counter == timeEnd) break;
                        counter += 1L;
                    }
                }
            }
            // With skipData set, only the marker slots are built.
            if (!this.skipData) {
                // Without grid, each time gap between bars becomes a selected block at the slot
                // before it, stamped with the previous bar's end. The next bar then opens a new
                // block.
                if (!this.seriesSetting.isShowGrid()) {
                    int indexOfTime = cashItem.indexOfTime(fromTime);
                    int size = cashItem.getBars().size();
                    ChartBar previous = null;
                    ItemPosition openBlock = null;

                    while (indexOfTime < size) {
                        Object o1 = cashItem.getBars().get(indexOfTime);
                        Intrinsics.checkNotNullExpressionValue(o1, "cashItem.nonEmptyCashArray[i]");
                        ChartBar bar = (ChartBar) o1;

                        // 0 stands for not yet set, so the first bar visited fixes firstStart.
                        if (firstStart == 0L) firstStart = bar.getStartTime();
                        lastEnd = bar.getEndTime();

                        if (previous != null && previous.getEndTime() < bar.getStartTime() && barTime != 0L) {
                            ItemPosition gap = new ItemPosition(index - 1, previous.getEndTime());
                            gap.setSelected(true);
                            newBlocks.add(gap);
                            openBlock = null;
                        } else if (multiDayPeriod && previous != null && previous.getEndTime() > bar.getStartTime()) {
                            openBlock = null;
                        }
                        if (openBlock == null) {
                            openBlock = new ItemPosition(index, bar.getStartTime());
                            newBlocks.add(openBlock);
                        }
                        newIndexList.add(indexOfTime);
                        index++;
                        indexOfTime++;
                        previous = bar;
                    }
                } else {
                    // With grid, missing bars in each gap are counted by countBarsBetween using
                    // the chart's symbol, the extended-session setting, the period and the
                    // calendar. A gap of 1 to perPeriod - 1 bars is filled with slots, a larger
                    // one becomes a selected block, and a zero count only splits blocks for
                    // multi-day periods.
                    ProChart chart = this.chart.get();
                    SymbolInfo symbol;
                    if (chart != null) symbol = chart.getSymbol();
                    else symbol = null;
                    int indexOfTime = cashItem.indexOfTime(fromTime);
                    List<ChartBar> bars = cashItem.getBars();
                    Intrinsics.checkNotNullExpressionValue(bars, "cashItem.nonEmptyCashArray");
                    int size = ((Collection) bars).size();

                    // A start position at or past the end adds no bar slots.
                    if (indexOfTime < size) {
                        ChartBar previous = null;
                        ItemPosition openBlock = null;

                        while (true) {
                            Object o1 = cashItem.getBars().get(indexOfTime);
                            Intrinsics.checkNotNullExpressionValue(o1, "cashItem.nonEmptyCashArray[i]");
                            ChartBar bar = (ChartBar) o1;

                            if (firstStart == 0L) firstStart = bar.getStartTime();
                            lastEnd = bar.getEndTime();

                            if (previous != null && previous.getEndTime() < bar.getStartTime()) {
                                int gapBars = previous.countBarsBetween(bar.getStartTime(), symbol, AppSettings.FeatureFlags.getChartSettings().getExtendedSessions(), cashItem.getPeriod(), cashItem.getCalendar());

                                // Fills gapBars + 1 slots, since step runs from 0 to gapBars
                                // inclusive, spaced by the first bar's span. With gapBars 2, end T
                                // and span 60,000, the slots fall at T, T + 60,000 and T +
                                // 120,000.
                                if (gapBars < perPeriod) {
                                    if (gapBars > 0) {
                                        // This block starts at the first fill slot's index but
                                        // carries the next bar's start time.
                                        newBlocks.add(new ItemPosition(index, bar.getStartTime()));
                                        if (gapBars >= 0) {
                                            int step = 0;
                                            while (true) {
                                                newZeroTimes.add(Double.valueOf(previous.getEndTime() + (step * firstBarSpan)));
                                                // negative entries point into zeroTimes
                                                newIndexList.add((((Collection) newZeroTimes).size() - 1) * -1);
                                                index++;
                                                if (step == gapBars) break;
                                                step++;
                                            }
                                        }
                                        openBlock = null;
                                    } else if (multiDayPeriod) {
                                        ItemPosition gap = new ItemPosition(index - 1, previous.getEndTime());
                                        gap.setSelected(true);
                                        newBlocks.add(gap);
                                        openBlock = null;
                                    }
                                } else {
                                    // This gap block sits at the next bar's slot index, while the
                                    // non-grid path places it one slot earlier.
                                    ItemPosition gap = new ItemPosition(index, previous.getEndTime());
                                    gap.setSelected(true);
                                    newBlocks.add(gap);
                                    openBlock = null;
                                }
                            } else if (multiDayPeriod && previous != null && previous.getEndTime() > bar.getStartTime()) {
                                openBlock = null;
                            }

                            if (openBlock == null) {
                                openBlock = new ItemPosition(index, bar.getStartTime());
                                newBlocks.add(openBlock);
                            }
                            newIndexList.add(indexOfTime);
                            index++;
                            // Breaking before the increment keeps indexOfTime inside the bar list.
                            if (indexOfTime == size - 1) break;
                            indexOfTime++;
                            previous = bar;
                        }
                    }
                }
            }
            // Placeholder block 0 and firstTime both get the first bar's start moved back by
            // getSpan(). With offset 3 and barStep 60,000 they start 180,000 ms early.
            if (firstBlock != null) {
                firstStart -= getSpan();
                newBlocks.get(0).setTimestamp(firstStart);
            }
            this.indexList = newIndexList;
            this.zeroTimes = newZeroTimes;
            this.firstTime = firstStart;
            this.lastTime = lastEnd;
            this.dataBlocks = newBlocks;
        }
    }

    /**
     * Returns firstTime, which already includes the offset shift.
     */
    public final long getStartOffset() {
        return this.firstTime;
    }

    /**
     * One-way: nothing in this class clears the flag.
     */
    public final void stop() {
        this.stopped = true;
    }

    /** Set by the history loader once older history gives no more bars. */
    public final void setHistoryExhausted(boolean historyExhausted) {
        this.historyExhausted = historyExhausted;
    }

    public final boolean isHistoryExhausted() {
        return this.historyExhausted;
    }

    /**
     * Time covered by the marker slots: offset 3 with barStep 60,000 gives 180,000 ms.
     */
    public final long getSpan() {
        return getTime2() * this.barStep;
    }

    /**
     * With an offset, block 0 is the placeholder, so block 1 is the first data block. Without an
     * offset or a data block, firstTime is used.
     */
    public final long getFirstBlockStart() {
        ItemPosition firstBlock;
        if (this.getTime2() > 0L && ((Collection) this.dataBlocks).size() > 1) {
            firstBlock = (ItemPosition) this.dataBlocks.get(1);
        } else {
            firstBlock = null;
        }
        if (firstBlock != null) {
            return firstBlock.getTimestamp();
        }
        return firstTime;
    }

    /**
     * Rebuilds only when flagged and clears the flag after the rebuild, then asks the chart to
     * redraw if it is still reachable.
     */
    public final void repaintChart() {
        if (this.resetPending) {
            reset();
            this.resetPending = false;
        }
        ProChart chart = this.chart.get();
        if (chart != null) {
            chart.redrawBuffer(false, false);
        }
    }

    public static final class Companion {}
}
