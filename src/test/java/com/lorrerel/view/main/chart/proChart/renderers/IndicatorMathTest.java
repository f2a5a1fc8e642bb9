package com.lorrerel.view.main.chart.proChart.renderers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrerel.RunningApp;
import com.lorrerel.profinanceapi.model2.ChartType;
import com.lorrerel.profinanceapi.model2.HistoryRequest2;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.indicators.movingAverages.LWMAIndicator;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.WeightedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.MovingAverageConvergenceDivergence;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.RelativeStrengthIndex;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.BollingerBandsConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend.ParabolicSar;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 18 (chart indicators): each indicator, built as the chart builds it (IndicatorKind.createIndicator
 * over the bar cache), against values worked out here from the indicator's definition.
 */
public class IndicatorMathTest extends RunningApp {
    private static final double[] CLOSE = {44.34, 44.09, 44.15, 43.61, 44.33, 44.83, 45.10, 45.42, 45.84, 46.08,
            45.89, 46.03, 45.61, 46.28, 46.28, 46.00, 46.03, 46.41, 46.22, 45.64};
    private static final double EPS = 1e-9;

    private static ChartBarCache cacheOfCloses() {
        ChartBarCache cache = new ChartBarCache(new HistoryRequest2(1, QuoteType.TRADE, new SymbolID(1, 1L), ChartType.DEFAULT, 0), null);
        List<ChartBar> bars = new ArrayList<>();
        long start = 1_700_000_040_000L;
        for (int i = 0; i < CLOSE.length; i++) {
            ChartBar bar = new ChartBar(start + i * 60_000L, start + (i + 1) * 60_000L, 1);
            bar.setOhlcVolume(CLOSE[i], CLOSE[i], CLOSE[i], CLOSE[i], 1);
            bars.add(bar);
        }
        cache.setData(bars);
        return cache;
    }

    private static ValueSeries output(IndicatorConfig config, ChartBarCache cache, int buffer) {
        IndicatorRenderer renderer = config.getIndicatorType().createIndicator(config, cache);
        return renderer.getBuffers().get(buffer);
    }

    private static double sma(double[] v, int n, int i) {
        double sum = 0;
        for (int k = i - n + 1; k <= i; k++) sum += v[k];
        return sum / n;
    }

    /** EMA seeded with the simple average of the first n values, then alpha = 2 / (n + 1). */
    private static double[] ema(double[] v, int n) {
        double[] out = new double[v.length];
        java.util.Arrays.fill(out, Double.NaN);
        out[n - 1] = sma(v, n, n - 1);
        for (int i = n; i < v.length; i++) out[i] = out[i - 1] + 2.0 / (n + 1) * (v[i] - out[i - 1]);
        return out;
    }

    @Test
    public void movingAveragesFollowTheirDefinitions() {
        ChartBarCache cache = cacheOfCloses();
        SimpleMovingAverage smaConfig = new SimpleMovingAverage();
        smaConfig.setPeriod(5);
        ExponentialMovingAverage emaConfig = new ExponentialMovingAverage();
        emaConfig.setPeriod(5);
        WeightedMovingAverage lwmaConfig = new WeightedMovingAverage();
        lwmaConfig.setPeriod(4);
        ValueSeries sma = output(smaConfig, cache, 0);
        ValueSeries ema = output(emaConfig, cache, 0);
        ValueSeries lwma = output(lwmaConfig, cache, 0);

        double[] expectedEma = ema(CLOSE, 5);
        for (int i = 0; i < CLOSE.length; i++) {
            if (i < 4) {
                assertTrue(Double.isNaN(sma.valueAt(i)));
                assertTrue(Double.isNaN(ema.valueAt(i)));
            } else {
                assertEquals("SMA at " + i, sma(CLOSE, 5, i), sma.valueAt(i), EPS);
                assertEquals("EMA at " + i, expectedEma[i], ema.valueAt(i), EPS);
            }
            if (i >= 3) {  // weights 4 (newest), 3, 2, 1 over a total of 10
                double expected = (4 * CLOSE[i] + 3 * CLOSE[i - 1] + 2 * CLOSE[i - 2] + CLOSE[i - 3]) / 10;
                assertEquals("LWMA at " + i, expected, lwma.valueAt(i), EPS);
            }
        }
    }

    @Test
    public void theLinearWeightedIndicatorPlotsTheLinearWeightedAverage() {
        LWMAIndicator indicator = new LWMAIndicator(true);
        indicator.getPeriod().setValue(4);
        ValueSeries lwma = output(indicator.createNewToolCore(), cacheOfCloses(), 0);
        assertEquals((4 * CLOSE[9] + 3 * CLOSE[8] + 2 * CLOSE[7] + CLOSE[6]) / 10, lwma.valueAt(9), EPS);
    }

    @Test
    public void bollingerBandsLieTwoPopulationDeviationsAroundTheAverage() {
        BollingerBandsConfig config = new BollingerBandsConfig();
        config.setPeriod(5);
        config.setDeviation(2);
        IndicatorRenderer bands = config.getIndicatorType().createIndicator(config, cacheOfCloses());
        for (int i = 4; i < CLOSE.length; i++) {
            double mean = sma(CLOSE, 5, i);
            double squares = 0;
            for (int k = i - 4; k <= i; k++) squares += (CLOSE[k] - mean) * (CLOSE[k] - mean);
            double sd = Math.sqrt(squares / 5);
            assertEquals("upper at " + i, mean + 2 * sd, bands.getBuffers().get(0).valueAt(i), EPS);
            assertEquals("middle at " + i, mean, bands.getBuffers().get(1).valueAt(i), EPS);
            assertEquals("lower at " + i, mean - 2 * sd, bands.getBuffers().get(2).valueAt(i), EPS);
        }
    }

    @Test
    public void rsiAndMacdFollowTheirDefinitions() {
        ChartBarCache cache = cacheOfCloses();
        // RSI with simple averages: 100 - 100 / (1 + mean gain / mean loss) over the last n changes.
        RelativeStrengthIndex rsiConfig = new RelativeStrengthIndex();
        rsiConfig.setPeriod(6);
        rsiConfig.setMovingAverageType(AverageType.SIMPLE);
        ValueSeries rsi = output(rsiConfig, cache, 2);
        for (int i = 6; i < CLOSE.length; i++) {
            double gains = 0, losses = 0;
            for (int k = i - 5; k <= i; k++) {
                double change = CLOSE[k] - CLOSE[k - 1];
                if (change > 0) gains += change; else losses -= change;
            }
            if (losses > 0) {  // an all-gain window is capped by the app (RS 100) and not checked
                assertEquals("RSI at " + i, 100 - 100 / (1 + gains / losses), rsi.valueAt(i), 1e-7);
            }
        }

        // MACD line = EMA(fast) - EMA(slow); signal = EMA(signal period) of that line, seeded with
        // the mean of its first values; histogram = MACD - signal.
        MovingAverageConvergenceDivergence macdConfig = new MovingAverageConvergenceDivergence();
        macdConfig.setFastPeriod(3);
        macdConfig.setSlowPeriod(6);
        macdConfig.setSignalPeriod(4);
        IndicatorRenderer macd = macdConfig.getIndicatorType().createIndicator(macdConfig, cache);
        ValueSeries histogram = macd.getBuffers().get(0), line = macd.getBuffers().get(1), signal = macd.getBuffers().get(2);
        double[] fast = ema(CLOSE, 3), slow = ema(CLOSE, 6);
        for (int i = 5; i < CLOSE.length; i++) {
            assertEquals("MACD at " + i, fast[i] - slow[i], line.valueAt(i), EPS);
        }
        int first = 0;
        while (first < CLOSE.length && Double.isNaN(signal.valueAt(first))) first++;
        assertTrue("signal starts once 4 MACD values exist", first >= 5 + 3 && first < CLOSE.length);
        double seed = 0;
        for (int k = first - 3; k <= first; k++) seed += line.valueAt(k);
        assertEquals(seed / 4, signal.valueAt(first), EPS);
        for (int i = first + 1; i < CLOSE.length; i++) {
            double expected = signal.valueAt(i - 1) + 2.0 / 5 * (line.valueAt(i) - signal.valueAt(i - 1));
            assertEquals("signal at " + i, expected, signal.valueAt(i), EPS);
            assertEquals("histogram at " + i, line.valueAt(i) - signal.valueAt(i), histogram.valueAt(i), EPS);
        }
    }

    @Test
    public void parabolicSarKeepsItsValuesWhenTheNewestBarIsRecomputedBeforeAnyReversal() {
        // A steady rise: the trend stays up, so no reversal is ever recorded.
        ChartBarCache cache = new ChartBarCache(new HistoryRequest2(1, QuoteType.TRADE, new SymbolID(1, 1L), ChartType.DEFAULT, 0), null);
        List<ChartBar> bars = new ArrayList<>();
        long start = 1_700_000_040_000L;
        for (int i = 0; i < 10; i++) {
            ChartBar bar = new ChartBar(start + i * 60_000L, start + (i + 1) * 60_000L, 1);
            bar.setOhlcVolume(10 + i, 10.5 + i, 9.5 + i, 10 + i, 1);
            bars.add(bar);
        }
        cache.setData(bars);
        ParabolicSar config = new ParabolicSar();
        IndicatorRenderer renderer = config.getIndicatorType().createIndicator(config, cache);
        double sar = renderer.getBuffers().get(1).valueAt(9);
        assertTrue("SAR below the lows", sar < 18.5);

        // A quote update recomputes the newest bar.
        renderer.calculateAt(9);

        assertEquals(1.0, renderer.getBuffers().get(0).valueAt(9), EPS);
        assertEquals(sar, renderer.getBuffers().get(1).valueAt(9), EPS);
    }

    @Test
    public void averageTypeIsFoundByItsStoredKey() {
        // Indicator settings store the average type by key (EXPONENTIAL 2, LINEAR_WEIGHTED 4).
        for (AverageType type : AverageType.values()) {
            assertEquals(type, AverageType.Companion.fromKey(type.getKey()));
        }
    }
}
