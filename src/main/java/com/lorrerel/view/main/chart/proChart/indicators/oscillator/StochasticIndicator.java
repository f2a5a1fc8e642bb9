/*
 * Stochastic oscillator renderer. Its three buffers are filled per bar by calculateAt: buffer 0
 * holds the raw position of the close within the recent high-low range, buffer 1 holds a simple
 * average of buffer 0 over the K period, and buffer 2 holds a simple average of buffer 1 over the
 * D period. The periods come from an SSOToolCore. createDrawings builds the settings list, and its
 * setter callbacks write back into that core or into the lines and ranges, so a period change
 * followed by refresh feeds new periods to calculateAt.
 */
package com.lorrerel.view.main.chart.proChart.indicators.oscillator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DoubleUtils;
import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.SSOToolCore;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StochasticIndicator extends IndicatorRenderer {

    public static final Companion Companion = new Companion(null);

    public StochasticIndicator(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
        Intrinsics.checkNotNullParameter(core, "core");
        Intrinsics.checkNotNullParameter(cashItem, "cashItem");
        // The buffers are added in the order raw, K, D, because calculateAt reads them by index.
        // Each starts at the current bar count filled with NaN.
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        recalculate();
    }

    // Position of the close within the high-low range of the last period bars, in percent.
    private final double calculateK(int index, int period, ChartBarCache cashItem) {
        // These sentinels mark that no valid high or low was found. If they are never replaced,
        // the method returns NaN.
        double maxHigh = -Double.MAX_VALUE;
        double minLow = Double.MAX_VALUE;

        // The loop walks back from index over period bars. NaN prices are skipped, so a window
        // with a gap still uses the bars that have prices.
        for (int i = 0; i < period; i++) {
            double high = cashItem.getPrice(index - i, PriceSource.high);
            if (DoubleUtils.isNotNaN(high)) {
                maxHigh = Math.max(maxHigh, high);
            }
            double low = cashItem.getPrice(index - i, PriceSource.low);
            if (DoubleUtils.isNotNaN(low)) {
                minLow = Math.min(minLow, low);
            }
        }

        double value = cashItem.getPrice(index, PriceSource.close);
        if (DoubleUtils.isNotNaN(value) && !(minLow == Double.MAX_VALUE) && !(maxHigh == -Double.MAX_VALUE)) {
            double denominator = maxHigh - minLow;
            // With a flat range the ratio would divide by zero, so it returns 0 instead.
            if (NumberUtils.isZero(denominator)) {
                return 0.0;
            }

            // A highest high of 110, a lowest low of 90 and a close of 105 give 100 * 15 / 20 =
            // 75.
            return 100 * (value - minLow) / denominator;
        }
        return Double.NaN;
    }

    @Override
    public String label() {
        SSOToolCore sSOToolCore = (SSOToolCore) castCore();
        if (sSOToolCore == null) {
            return super.label();
        }

        return super.label() + "(" + sSOToolCore.getPeriod() + "," + sSOToolCore.getKPeriod() + "," + sSOToolCore.getDPeriod() + ")";
    }

    @Override
    public void calculateAt(int index) {
        SSOToolCore sSOToolCore = (SSOToolCore) castCore();
        if (sSOToolCore == null) {
            return;
        }

        // With period 14, K period 3 and D period 3, raw values start at index 13, K values start
        // at index 15 (14 + 3 - 2), and D values start at index 17 (14 + 3 + 3 - 3).
        if (index < sSOToolCore.getPeriod() - 1) {
            return;
        }

        double value = calculateK(index, sSOToolCore.getPeriod(), getCashItem());
        ((ValueSeries) getBuffers().get(0)).setValue(index, value);

        // This is the first index where the last K period raw values are all set. At index 15 the
        // K average reads raw indices 13 to 15.
        if (index < sSOToolCore.getPeriod() + sSOToolCore.getKPeriod() - 2) {
            return;
        }

        double k = ((ValueSeries) getBuffers().get(0)).simpleAverage(sSOToolCore.getKPeriod(), index);
        ((ValueSeries) getBuffers().get(1)).setValue(index, k);

        // This is the first index where the last D period K values are all set. At index 17 the D
        // average reads K indices 15 to 17.
        if (index < sSOToolCore.getPeriod() + sSOToolCore.getKPeriod() + sSOToolCore.getDPeriod() - 3) {
            return;
        }

        double d = ((ValueSeries) getBuffers().get(1)).simpleAverage(sSOToolCore.getDPeriod(), index);
        ((ValueSeries) getBuffers().get(2)).setValue(index, d);
    }

    @Override
    public List<Identifiable> createDrawings() {
        SSOToolCore sSOToolCore = (SSOToolCore) castCore();
        if (sSOToolCore == null) {
            return new ArrayList<>();
        }

        List<Identifiable> drawings = new ArrayList<>();

        drawings.add(new TitleItem(sSOToolCore.getIndicatorType().getNameResID()));
        // Each editor gets the current value, a minimum and a maximum, and a setter that writes
        // the new value back. The period editor accepts 1 to 328, and the K and D editors accept 1
        // to 999.
        drawings.add(new NumberMinMax2(Integer.valueOf(sSOToolCore.getPeriod()), Integer.valueOf(1), Integer.valueOf(328), SettingType.INTERVAL, new FirstPeriodSetter(sSOToolCore, this)));

        drawings.add(new LineDrawing.PaddingLine(null, 1, null));

        drawings.add(new NumberMinMax2(Integer.valueOf(sSOToolCore.getKPeriod()), Integer.valueOf(1), Integer.valueOf(999), SettingType.K_PERIOD, new SecondPeriodSetter(sSOToolCore, this)));

        drawings.add(new LineDrawing.PaddingLine(null, 1, null));

        drawings.add(new NumberMinMax2(Integer.valueOf(sSOToolCore.getDPeriod()), Integer.valueOf(1), Integer.valueOf(999), SettingType.D_PERIOD, new ThirdPeriodSetter(sSOToolCore, this)));

        drawings.add(new LineDrawing.PaddingLine(null, 1, null));

        // For each indicator line, the list gets its pen and a time shift editor limited to plus
        // or minus 1000 bars.
        Iterator iterator = sSOToolCore.getIndicatorLines().iterator();

        IndicatorLine next;
        while (iterator.hasNext()) {
            next = (IndicatorLine) iterator.next();
            drawings.add(next.getPen());
            drawings.add(new LineDrawing.CenterLine(null, 1, null));
            drawings.add(new NumberMinMax2(Integer.valueOf(next.getTimeShift()), Integer.valueOf(-1000), Integer.valueOf(1000), SettingType.TIME_SHIFT, new TimeShiftSetter(next)));
            drawings.add(new LineDrawing.PaddingLine(null, 1, null));
        }

        // For each range, the list gets its upper pen and value, its lower pen and value, and its
        // background. The values are unbounded doubles.
        iterator = sSOToolCore.getIndicatorRanges().iterator();

        while (iterator.hasNext()) {
            IndicatorRange nextRange = (IndicatorRange) iterator.next();
            drawings.add(nextRange.getUpperPen());
            drawings.add(new LineDrawing.CenterLine(null, 1, null));
            drawings.add(new NumberMinMax2(Double.valueOf(nextRange.getUpperValue()), Double.valueOf(-Double.MAX_VALUE), Double.valueOf(Double.MAX_VALUE), SettingType.VALUE, new UpperValueSetter(nextRange)));
            drawings.add(new LineDrawing.CenterLine(null, 1, null));
            drawings.add(nextRange.getLowerPen());
            drawings.add(new LineDrawing.CenterLine(null, 1, null));
            drawings.add(new NumberMinMax2(Double.valueOf(nextRange.getLowerValue()), Double.valueOf(-Double.MAX_VALUE), Double.valueOf(Double.MAX_VALUE), SettingType.VALUE, new LowerValueSetter(nextRange)));
            drawings.add(new LineDrawing.CenterLine(null, 1, null));
            drawings.add(nextRange.getBackground());
            drawings.add(new LineDrawing.PaddingLine(null, 1, null));
        }

        return drawings;
    }

    /**
     * The companion has no members. Its public constructor takes a marker argument that it
     * ignores.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }
}
