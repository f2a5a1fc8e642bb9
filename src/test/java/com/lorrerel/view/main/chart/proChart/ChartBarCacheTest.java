package com.lorrerel.view.main.chart.proChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrerel.RunningApp;
import com.lorrerel.investing.ui.chart.linearChart.ChartPoint;
import com.lorrerel.investing.ui.chart.linearChart.ChartSeries;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.ChartType;
import com.lorrerel.profinanceapi.model2.HistoryRequest2;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 18 (chart): the bar cache merges loaded history and rebuilds bars of a longer timeframe. */
public class ChartBarCacheTest extends RunningApp {
    /** A whole number of 5-minute periods since the epoch, so 5-minute buckets start here. */
    private static final long BASE = 5_666_666L * 300_000L;
    private static final long MINUTE = 60_000L;

    private static ChartBarCache cache(int period) {
        return new ChartBarCache(new HistoryRequest2(period, QuoteType.TRADE, new SymbolID(1, 1L), ChartType.DEFAULT, 0), null);
    }

    private static ChartBar bar(int minute, double open, double high, double low, double close, double volume) {
        ChartBar bar = new ChartBar(BASE + minute * MINUTE, BASE + (minute + 1) * MINUTE, 1);
        bar.setOhlcVolume(open, high, low, close, volume);
        return bar;
    }

    /** One-minute bars at the given minutes, priced after the minute so each bar can be told apart. */
    private static List<ChartBar> bars(int... minutes) {
        List<ChartBar> list = new ArrayList<>();
        for (int m : minutes) {
            list.add(bar(m, m, m + 0.5, m - 0.5, m + 0.25, 1));
        }
        return list;
    }

    private static List<Long> minutesOf(List<ChartBar> bars) {
        List<Long> minutes = new ArrayList<>();
        for (ChartBar b : bars) {
            minutes.add((b.getStartTime() - BASE) / MINUTE);
        }
        return minutes;
    }

    @Test
    public void olderHistoryIsMergedBeforeCachedBarsInOrderWithoutDuplicates() {
        // Older history that ends where the cached bars begin.
        ChartBarCache cache = cache(1);
        cache.setData(bars(3, 4, 5));
        cache.setData(bars(1, 2));
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L), minutesOf(cache.getBars()));

        // Older history whose last bar is the cached first bar: that bar is kept once.
        cache = cache(1);
        cache.setData(bars(3, 4, 5));
        cache.setData(bars(1, 2, 3));
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L), minutesOf(cache.getBars()));

        // Older history that overlaps two cached bars: the newer cached bars still follow.
        cache = cache(1);
        cache.setData(bars(3, 4, 5, 6));
        cache.setData(bars(1, 2, 3, 4));
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L), minutesOf(cache.getBars()));

        // A reload from the same start that reaches further extends the cached bars.
        cache = cache(1);
        cache.setData(bars(1, 2, 3));
        cache.setData(bars(1, 2, 3, 4, 5));
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L), minutesOf(cache.getBars()));
    }

    @Test
    public void newerHistoryThatStartsInsideTheCachedBarsKeepsTheOlderCachedBars() {
        ChartBarCache cache = cache(1);
        cache.setData(bars(1, 2, 3, 4));
        cache.setData(bars(3, 4, 5, 6));
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L), minutesOf(cache.getBars()));
    }

    @Test
    public void oneMinuteBarsAggregateIntoFiveMinuteBars() {
        double[] open = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
        double[] high = {12, 14, 13, 16, 15, 17, 21, 18, 19, 20};
        double[] low = {9, 10, 8, 12, 13, 14, 15, 11, 17, 18};
        double[] close = {11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
        double[] volume = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        // Minutes 2..11: buckets [0,5) get minutes 2-4, [5,10) minutes 5-9, [10,15) minutes 10-11.
        List<ChartBar> oneMinute = new ArrayList<>();
        for (int i = 0; i < open.length; i++) {
            oneMinute.add(bar(i + 2, open[i], high[i], low[i], close[i], volume[i]));
        }
        ChartBarCache cache = cache(5);
        List<ChartBar> fiveMinute = cache.buildHistory(oneMinute, 5, null, QuoteType.TRADE, cache.getCalendar());

        int[][] buckets = {{0, 3}, {3, 8}, {8, 10}};  // index ranges [from, to) into the arrays above
        assertEquals(buckets.length, fiveMinute.size());
        for (int b = 0; b < buckets.length; b++) {
            int from = buckets[b][0], to = buckets[b][1];
            double hi = Double.NEGATIVE_INFINITY, lo = Double.POSITIVE_INFINITY, vol = 0;
            for (int i = from; i < to; i++) {
                hi = Math.max(hi, high[i]);
                lo = Math.min(lo, low[i]);
                vol += volume[i];
            }
            ChartBar agg = fiveMinute.get(b);
            assertEquals(BASE + b * 5 * MINUTE, agg.getStartTime());
            assertEquals(BASE + (b + 1) * 5 * MINUTE, agg.getEndTime());
            assertEquals(open[from], agg.getOpen(), 0);
            assertEquals(close[to - 1], agg.getClose(), 0);
            assertEquals(hi, agg.getHigh(), 0);
            assertEquals(lo, agg.getLow(), 0);
            assertEquals(vol, agg.getVolume(), 0);
        }
    }

    @Test
    public void aLineChartsVisibleBarsKeepEachPointsTime() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        SymbolID id = new SymbolID(1, 101L);
        ApiManager.INSTANCE.getSessionManager().getSymbolStorage().getSymbolInfos().put(id, new SymbolInfo(new OrderParams(), new Instrument(), id));
        ChartSeries line = new ChartSeries(0);
        line.getPoints().add(new ChartPoint(BASE, 1.25));
        com.lorrerel.core.chart.model.ChartSeries state = new com.lorrerel.core.chart.model.ChartSeries();
        state.loadVisibleBars(line, id);
        assertTrue(state.toJson(), state.toJson().contains("\"time\":" + BASE));
    }
}
