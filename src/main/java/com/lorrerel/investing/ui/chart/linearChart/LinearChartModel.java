/*
 * Splits each symbol's bar list into a grid of time buckets and keeps one series of those buckets
 * per symbol, plotted either as raw prices or as percent change from a base value. addSymbol
 * records the bars and time range. Within this class, points are only built by rebuildBuckets, so
 * it has to run after addSymbol before toValue, toPixel or applyQuote see data. rebuildBuckets
 * fills the buckets, carries gaps forward where other series have data, drops past empty buckets
 * and then applies each symbol's stored quote. applyQuote moves a series' rank forward to the
 * bucket holding a live quote and widens the shared min and max. toValue and toPixel convert
 * between times and fractional bucket positions, using the first series in insertion order as the
 * reference.
 */
package com.lorrerel.investing.ui.chart.linearChart;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.NoWhenBranchMatchedException;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.model.ChartScale;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LinearChartModel implements ChartScale {

    /**
     * Raw bars per symbol as handed to addSymbol; rebuildBuckets reads them again on every call.
     */
    private final Map<SymbolID, List<ChartBar>> intervalsBySymbol;
    /**
     * The time range is split evenly into this many buckets before empty past buckets are dropped.
     */
    private final int bucketCount;
    /**
     * Insertion-ordered, so the first series still present is the reference for toPixel, toValue
     * and the bucket-count check in rebuildBuckets.
     */
    private final Map<SymbolID, ChartSeries> seriesBySymbol;
    private ValueMode valueType;
    /**
     * Running range over computed values of all series; rebuildBuckets resets it and applyQuote
     * only widens it.
     */
    private double minValue;
    private double maxValue;
    private long timestamp;

    public LinearChartModel(ValueMode type, int bucketCount) {
        Intrinsics.checkNotNullParameter((Object) type, "type");
        valueType = type;
        this.bucketCount = bucketCount;
        this.seriesBySymbol = new LinkedHashMap<>();
        this.intervalsBySymbol = new LinkedHashMap<>();
        // Sentinels, so the first real value replaces both; if no bucket gets a value, min stays
        // at Double.MAX_VALUE and max at -Double.MAX_VALUE.
        this.minValue = Double.MAX_VALUE;
        this.maxValue = -Double.MAX_VALUE;
    }

    /**
     * Maps a fractional bucket position of the first series to a time. The integer part picks the
     * bucket, and the fraction interpolates between its start (getTime) and end (getPrice).
     * Example: with bucket 2 spanning 1000 to 1600, index 2.5 gives 1300. Returns 0 when there is
     * no series, no points or the bucket is out of range.
     */
    @Override
    public double toPixel(double index) {
        int bucket = (int) index;
        ChartSeries chartSeries = (ChartSeries) CollectionsKt.firstOrNull(this.seriesBySymbol.values());
        double result = 0.0;
        if (chartSeries != null) {
            List<ChartPoint> points = chartSeries.getPoints();
            if (points != null && points.size() > bucket && bucket >= 0) {
                ChartPoint chartPoint = points.get(bucket);
                // Interpolate inside the bucket by the fractional part of the index
                result = chartPoint.getTime() + (chartPoint.getPrice() - chartPoint.getTime()) * (index - bucket);
            }
        }
        return result;
    }

    /**
     * Returns the live map, not a copy, so changes made through it change the model.
     */
    public final Map<SymbolID, ChartSeries> getSeriesMap() {
        return this.seriesBySymbol;
    }

    @Override
    public void setLevel(int level) {
        ChartScale.Defaults.setLevel(this, level);
    }

    /**
     * Stored points and the CHANGE base are left as they are; the new mode only affects values
     * computed afterwards by rebuildBuckets or applyQuote.
     */
    public final void setValueType(ValueMode valueMode) {
        Intrinsics.checkNotNullParameter((Object) valueMode, "<set-?>");
        this.valueType = valueMode;
    }

    /**
     * Drops both bars and series, so the next rebuild no longer sees the symbol; if it was the
     * first series, the next one becomes the reference.
     */
    public final void removeSymbol(SymbolID symbolID) {
        Intrinsics.checkNotNullParameter((Object) symbolID, "symbolId");
        this.intervalsBySymbol.remove(symbolID);
        this.seriesBySymbol.remove(symbolID);
    }

    /**
     * Replaces any series already stored for the symbol. The bar list is stored as given, not
     * copied. Buckets start at fromTime and step toward toTime.
     */
    @SuppressWarnings("unchecked")
    public final void addSymbol(SymbolID symbolID, List<? extends ChartBar> list, long fromTime, long toTime, int color) {
        Intrinsics.checkNotNullParameter((Object) symbolID, "symbolId");
        Intrinsics.checkNotNullParameter(list, "intervals");
        Map<SymbolID, ChartSeries> map = this.seriesBySymbol;
        ChartSeries chartSeries = new ChartSeries(color);
        // firstTime holds toTime and lastTime holds fromTime; rebuildBuckets reads them back that
        // way, so step = (toTime - fromTime) / bucketCount.
        chartSeries.setFirstTime(toTime);
        chartSeries.setLastTime(fromTime);
        map.put(symbolID, chartSeries);
        this.intervalsBySymbol.put(symbolID, (List<ChartBar>) list);
    }

    /**
     * Turns a price into the plotted value for the current mode. In CHANGE mode with base 50, a
     * value of 55 gives 10 and 45 gives -10. A zero value while no base is set gives 0 and leaves
     * the base unset. The base lives on the series and is kept across rebuilds.
     */
    private final double computeValue(SymbolID symbolID, double value) {
        switch (this.valueType) {
            case LAST:
                return value;
            case CHANGE: {
                // Percent change against the series' base value; the first non-zero value becomes the base
                ChartSeries chartSeries = this.seriesBySymbol.get(symbolID);
                double scale = chartSeries != null ? chartSeries.getScale() : 0.0;
                if (StringUnescaper.NumberUtils.isNearZero(scale)) {
                    if (StringUnescaper.NumberUtils.isNearZero(value)) {
                        return 0.0;
                    }
                    ChartSeries chartSeries2 = this.seriesBySymbol.get(symbolID);
                    if (chartSeries2 != null) {
                        chartSeries2.setScale(value);
                    }
                    scale = value;
                }
                return ((value - scale) / scale) * ((double) 100);
            }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Rebuilds every series from its stored bars in three passes: bucket and value each symbol,
     * align buckets across series, then apply each symbol's primary quote. Values are computed in
     * bucket order, so in CHANGE mode the first filled bucket with a non-zero close sets the base
     * unless one is already stored. position is only passed on to applyQuote.
     */
    public final void rebuildBuckets(Position position) {
        this.minValue = Double.MAX_VALUE;
        this.maxValue = -Double.MAX_VALUE;
        // Current time in milliseconds, compared with bucket ends to tell past empty buckets,
        // which are dropped, from later ones, which are kept.
        Date date = new Date();
        double time = (double) date.getTime();
        for (Map.Entry<SymbolID, List<ChartBar>> entry : this.intervalsBySymbol.entrySet()) {
            SymbolID symbolID = entry.getKey();
            List<ChartBar> bars = entry.getValue();
            ChartSeries chartSeries = this.seriesBySymbol.get(symbolID);
            long lastTime = -1L;
            long firstTime = chartSeries != null ? chartSeries.getFirstTime() : -1L;
            ChartSeries chartSeries2 = this.seriesBySymbol.get(symbolID);
            if (chartSeries2 != null) {
                lastTime = chartSeries2.getLastTime();
            }
            // Example: fromTime 0, toTime 1000 and bucketCount 4 give step 250 and buckets
            // [0,250), [250,500), [500,750) and [750,1000).
            double step = (double) (firstTime - lastTime) / this.bucketCount;
            double start = (double) lastTime;
            List<ChartPoint> arrayList = new ArrayList<>();
            int count = CollectionsKt.count((Iterable) RangesKt.until(0, this.bucketCount));
            for (int k = 0; k < count; k++) {
                double end = start + step;
                arrayList.add(new ChartPoint(start, end));
                start = end;
            }
            // Bars are sorted by time, so the bucket index only moves forward
            int i = 0;
            for (ChartBar chartBar : bars) {
                do {
                    ChartPoint chartPoint = arrayList.get(i);
                    double startTime = chartBar.getStartTime();
                    // Buckets are half-open here: start inclusive, end exclusive.
                    if (startTime >= chartPoint.getTime() && startTime < chartPoint.getPrice()) {
                        chartPoint.getChildren().add(chartBar);
                        break;
                    }
                    i++;
                } while (i < arrayList.size());
                if (i >= arrayList.size()) {
                    break;
                }
            }
            List<ChartPoint> arrayList2 = new ArrayList<>();
            for (ChartPoint chartPoint2 : arrayList) {
                if (!chartPoint2.getChildren().isEmpty()) {
                    arrayList2.add(chartPoint2);
                }
            }
            // Only buckets with bars get a value. The last bar's close goes through computeValue
            // into high, and its start time into weight; empty buckets get no value here.
            for (ChartPoint chartPoint3 : arrayList2) {
                ChartBar chartBar2 = (ChartBar) CollectionsKt.lastOrNull(chartPoint3.getChildren());
                double computeValue = computeValue(symbolID, chartBar2 != null ? chartBar2.getClose() : 0.0);
                chartPoint3.setHigh(Double.valueOf(computeValue));
                ChartBar chartBar3 = (ChartBar) CollectionsKt.lastOrNull(chartPoint3.getChildren());
                chartPoint3.setWeight(chartBar3 != null ? chartBar3.getStartTime() : 0.0);
                this.maxValue = Math.max(computeValue, this.maxValue);
                this.minValue = Math.min(computeValue, this.minValue);
            }
            ChartSeries chartSeries3 = this.seriesBySymbol.get(symbolID);
            if (chartSeries3 != null) {
                // The full list, empty buckets included, is stored, so every series keeps
                // bucketCount points for the alignment pass.
                chartSeries3.setPoints(arrayList);
            }
        }
        // Every series has the same number of points, because each was built with bucketCount
        // buckets and removals hit all series at once. Indexing by bucketIndex across series relies on
        // this.
        int bucketIndex = 0;
        while (bucketIndex < this.bucketCount) {
            ChartSeries firstSeries = (ChartSeries) CollectionsKt.firstOrNull(this.seriesBySymbol.values());
            List<ChartPoint> points;
            int b;
            if (firstSeries != null && (points = firstSeries.getPoints()) != null) {
                b = CollectionsKt.getLastIndex(points);
            } else {
                b = -1;
            }
            // Stops once the first series has no bucket at this index, which happens after
            // removals shortened the lists.
            if (b < bucketIndex) {
                break;
            }
            int filledSeriesCount = 0;
            // filledSeriesCount counts how many series have bars in bucket bucketIndex.
            for (ChartSeries series : this.seriesBySymbol.values()) {
                if (!series.getPoints().get(bucketIndex).getChildren().isEmpty()) {
                    filledSeriesCount++;
                }
            }
            // A bucket filled by copying counts as non-empty at the next index, so a gap is
            // carried forward across consecutive buckets as long as some series has real bars in
            // each. The copy shares the previous bucket's children list. rank ends on the last
            // bucket with data, real or copied.
            for (ChartSeries chartSeries4 : this.seriesBySymbol.values()) {
                if (!chartSeries4.getPoints().get(bucketIndex).getChildren().isEmpty()) {
                    chartSeries4.setRank(Integer.valueOf(bucketIndex));
                }
                // An empty bucket repeats the previous one while another series has data here
                if (bucketIndex != 0 && chartSeries4.getPoints().get(bucketIndex).getChildren().isEmpty() && !chartSeries4.getPoints().get(bucketIndex - 1).getChildren().isEmpty() && filledSeriesCount > 0) {
                    chartSeries4.getPoints().get(bucketIndex).setChildren(chartSeries4.getPoints().get(bucketIndex - 1).getChildren());
                    chartSeries4.getPoints().get(bucketIndex).setHigh(chartSeries4.getPoints().get(bucketIndex - 1).getHigh());
                    chartSeries4.getPoints().get(bucketIndex).setWeight(chartSeries4.getPoints().get(bucketIndex - 1).getWeight());
                    chartSeries4.setRank(Integer.valueOf(bucketIndex));
                }
            }
            // With no series holding bars here, the first series' bucket end decides. A bucket
            // that ended before now is removed from all series, while one that ends later is kept
            // empty so applyQuote can write into it.
            if (filledSeriesCount == 0) {
                ChartSeries firstSeries2 = (ChartSeries) CollectionsKt.firstOrNull(this.seriesBySymbol.values());
                List<ChartPoint> points2;
                ChartPoint chartPoint4;
                double price;
                if (firstSeries2 != null && (points2 = firstSeries2.getPoints()) != null && (chartPoint4 = points2.get(bucketIndex)) != null) {
                    price = chartPoint4.getPrice();
                } else {
                    price = 0.0;
                }
                // Buckets without data that already ended are dropped from every series
                if (price < time) {
                    for (ChartSeries points3 : this.seriesBySymbol.values()) {
                        points3.getPoints().remove(bucketIndex);
                    }
                    // bucketIndex is not advanced, because the next bucket has shifted into this slot.
                    continue;
                }
            }
            bucketIndex++;
        }
        // Applies each symbol's primary quote from the session storage; symbols without info or
        // without a primary quote are left as built.
        for (Map.Entry<SymbolID, List<ChartBar>> entry2 : this.intervalsBySymbol.entrySet()) {
            SymbolID key = entry2.getKey();
            SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getStorage().getSymbolInfos().get(key);
            if (symbolInfo != null) {
                QuoteData primaryCalc = symbolInfo.getPrimaryCalc();
                if (primaryCalc != null) {
                    applyQuote(position, primaryCalc);
                }
            }
        }
    }

    /**
     * Writes a live quote into the series of the quote's own symbol. TRADE quotes use the open
     * price and open time. ASK and BID quotes use the ask or bid price, given the position's
     * evaluation of the symbol when a position is passed, together with the quote timestamp. Any
     * other quote type leaves the price NaN and changes nothing.
     */
    public final void applyQuote(Position position, QuoteData quoteData) {
        Double high;
        Double high2;
        Intrinsics.checkNotNullParameter((Object) quoteData, "quote");
        ChartSeries chartSeries = this.seriesBySymbol.get(quoteData.getSymbol().getSymbolId());
        if (chartSeries == null) {
            return;
        }
        ChartSeries chartSeries2 = this.seriesBySymbol.get(quoteData.getSymbol().getSymbolId());
        if (chartSeries2 != null) {
            List<ChartPoint> points = chartSeries2.getPoints();
            if (points != null) {
                double price = Double.NaN;
                double time = 0.0;
                if (quoteData.getSymbol().getInstrument().getQuoteType() == QuoteType.TRADE) {
                    price = quoteData.getOpenPrice();
                    time = quoteData.getOpenTime();
                } else if (quoteData.getSymbol().getInstrument().getQuoteType() == QuoteType.ASK) {
                    price = QuoteData.getAskPriceAt$default(quoteData, position != null ? position.evaluate(quoteData.getSymbol()) : null, false, 2, null);
                    time = quoteData.getTimestamp();
                } else if (quoteData.getSymbol().getInstrument().getQuoteType() == QuoteType.BID) {
                    price = QuoteData.getBidPriceAt$default(quoteData, position != null ? position.evaluate(quoteData.getSymbol()) : null, false, 2, null);
                    time = quoteData.getTimestamp();
                }
                if (!Double.isInfinite(price) && !Double.isNaN(price)) {
                    // Advance the current bucket until it contains the quote time
                    while (true) {
                        Integer rank = chartSeries.getRank();
                        if (points.size() < (rank != null ? rank.intValue() : 0) + 1) {
                            break;
                        }
                        Integer currentRank = chartSeries.getRank();
                        ChartPoint chartPoint = points.get(currentRank != null ? currentRank.intValue() : 0);
                        // A time before the current bucket's start stops the walk, so rank never
                        // moves backward and older quotes are not written.
                        if (time < chartPoint.getTime()) {
                            break;
                        }
                        if (chartSeries.getRank() == null) {
                            chartSeries.setRank(Integer.valueOf(0));
                        }
                        // The current bucket accepts times in (start, end]; a hit overwrites its
                        // weight and high but not its children. Example: with buckets [0,250) and
                        // [250,500), rank 0 and time 300, bucket 0 misses, rank moves to 1, and
                        // 300 lands in bucket 1.
                        if (time > chartPoint.getTime() && time <= chartPoint.getPrice()) {
                            chartPoint.setWeight(time);
                            chartPoint.setHigh(Double.valueOf(computeValue(quoteData.getSymbol().getSymbolId(), price)));
                            break;
                        }
                        Integer nextRank = chartSeries.getRank();
                        // A time past the last bucket's end leaves rank on the last bucket without
                        // writing.
                        if ((nextRank != null ? nextRank.intValue() : 0) + 1 >= points.size()) {
                            break;
                        }
                        chartSeries.setRank(Integer.valueOf((nextRank != null ? nextRank.intValue() : 0) + 1));
                    }
                    // The range is widened with the high at rank, whether or not this quote wrote
                    // it; with no rank, or a bucket without a value, min and max stay as they are.
                    Integer minRank = chartSeries.getRank();
                    ChartPoint chartPoint = (ChartPoint) CollectionsKt.getOrNull(points, minRank != null ? minRank.intValue() : -1);
                    double doubleValue = (chartPoint == null || (high2 = chartPoint.getHigh()) == null) ? this.minValue : high2.doubleValue();
                    this.minValue = Math.min(doubleValue, this.minValue);
                    Integer maxRank = chartSeries.getRank();
                    ChartPoint chartPoint2 = (ChartPoint) CollectionsKt.getOrNull(points, maxRank != null ? maxRank.intValue() : -1);
                    double doubleValue2 = (chartPoint2 == null || (high = chartPoint2.getHigh()) == null) ? this.maxValue : high.doubleValue();
                    this.maxValue = Math.max(doubleValue2, this.maxValue);
                }
            }
        }
    }

    public final double getMinValue() {
        return this.minValue;
    }

    /**
     * Inverse of toPixel on the first series: maps a time to a fractional bucket position, or 0
     * when the time is outside [first start, last end] or there are no points. Example: with
     * buckets of 250 from 0 to 1000 and time 600, the estimate 3 * 600 / 1000 truncates to 1.
     * Bucket 1 ends at 500, so a moves to 2, and 600 lies in [500, 750], giving 2 + 100 / 250 =
     * 2.4.
     */
    @Override
    public double toValue(double targetTime) {
        ChartSeries chartSeries = (ChartSeries) CollectionsKt.firstOrNull(this.seriesBySymbol.values());
        if (chartSeries != null) {
            List<ChartPoint> points = chartSeries.getPoints();
            if (points != null && !points.isEmpty()) {
                double time = points.get(0).getTime();
                double end = points.get(points.size() - 1).getPrice();
                if (targetTime >= time && targetTime <= end && end > time) {
                    // Start from a linear estimate and walk to the bucket that holds targetTime
                    int a = (int) ((points.size() - 1) * (targetTime - time) / (end - time));
                    if (a < 0) {
                        a = 0;
                    }
                    while (a >= 0 && a < points.size()) {
                        double price = points.get(a).getTime();
                        double price2 = points.get(a).getPrice();
                        if (price == targetTime) {
                            return (double) a;
                        }
                        if (targetTime > price && targetTime <= price2) {
                            return a + (targetTime - price) / (price2 - price);
                        }
                        if (targetTime >= price2) {
                            a++;
                            // If targetTime falls in a gap left by a removed bucket, the index of the next
                            // bucket is returned.
                            if (a < points.size() && points.get(a).getTime() > targetTime) {
                                return (double) a;
                            }
                            continue;
                        }
                        // Reached only when targetTime is before bucket a's start; the next step
                        // either lands in a bucket or stops at the gap check, so the walk does not
                        // go back and forth.
                        a--;
                    }
                }
            }
        }
        return 0.0;
    }

    public final double getMaxValue() {
        return this.maxValue;
    }

    /**
     * The largest getPointCount among all series, or 0 when there are none.
     */
    @Override
    public int getCount() {
        Iterator<ChartSeries> it = this.seriesBySymbol.values().iterator();
        Integer valueOf;
        if (!it.hasNext()) {
            valueOf = null;
        } else {
            valueOf = Integer.valueOf(it.next().getPointCount());
            while (it.hasNext()) {
                Integer valueOf2 = Integer.valueOf(it.next().getPointCount());
                if (valueOf.compareTo(valueOf2) < 0) {
                    valueOf = valueOf2;
                }
            }
        }
        return valueOf != null ? valueOf.intValue() : 0;
    }

    @Override
    public long getTime2() {
        return this.timestamp;
    }

    @Override
    public void reset() {
        ChartScale.Defaults.reset(this);
    }

    /**
     * LAST plots closes and quote prices as they are; CHANGE plots percent change from each
     * series' base value.
     */
    public enum ValueMode {
        LAST,
        CHANGE
    }
}
