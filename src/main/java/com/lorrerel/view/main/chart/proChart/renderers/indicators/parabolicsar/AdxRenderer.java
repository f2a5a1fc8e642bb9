/*
 * Computes an ADX-style directional-movement indicator for every bar of the ChartBarCache and
 * keeps each stage in one of ten ValueSeries buffers. The constructor creates the buffers and
 * calls recalculate. recalculate swaps in fresh buffers and runs calculateAt over the bars in
 * ascending order, which is required because each bar seeds its smoothed values from bar i - 1.
 * createDrawings builds the settings list, whose period field writes to the shared Adx config and
 * calls refresh.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.parabolicsar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend.Adx;

import java.util.ArrayList;
import java.util.List;

public final class AdxRenderer extends IndicatorRenderer {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AdxRenderer(IndicatorConfig indicatorConfig, ChartBarCache chartBarCache) {
        super(indicatorConfig, chartBarCache);
        Intrinsics.checkNotNullParameter(indicatorConfig, "core");
        Intrinsics.checkNotNullParameter(chartBarCache, "cashItem");
        // Adds exactly ten buffers, each sized to the bar count at construction. recalculate later
        // only replaces existing indices with set, so these must exist before it runs.
        int i = 0;
        while (i < 10) {
            int next = i + 1;
            ArrayList<ValueSeries> buffers = getBuffers();
            List<ChartBar> bars = chartBarCache.getBars();
            Intrinsics.checkNotNullExpressionValue(bars, "cashItem.nonEmptyCashArray");
            buffers.add(new ValueSeries(bars.size()));
            i = next;
        }
        recalculate();
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer
    public String label() {
        // With no Adx config the label is empty. Otherwise the period is appended to the base
        // label, so period 14 adds "(14)".
        Adx adx = (Adx) castCore();
        if (adx == null) {
            return "";
        }
        return super.label() + "(" + adx.getPeriod() + ")";
    }

    // Buffers: 0 true range, 1 +DM, 2 -DM, 3-5 their smoothed averages,
    // 6 +DI, 7 -DI, 8 averaged DX, 9 DX.
    @Override // com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer
    public void calculateAt(int i) {
        Adx adx2 = (Adx) castCore();
        // Bar 0 has no previous bar to compare with, so it is skipped and its slots keep whatever
        // a fresh ValueSeries holds.
        if (adx2 == null || i < 1) {
            return;
        }
        double high = getCashItem().getBars().get(i).getHigh();
        double high2 = getCashItem().getBars().get(i - 1).getHigh();
        double low = getCashItem().getBars().get(i).getLow();
        double low2 = getCashItem().getBars().get(i - 1).getLow();
        double close = getCashItem().getBars().get(i - 1).getClose();
        // True range is the largest of the bar's own range and its two gaps to the previous close.
        // For high 12, low 10 and previous close 13 it is max(2, 1, 3) = 3.
        double max = Math.max(Math.max(high - low, Math.abs(high - close)), Math.abs(close - low));
        getBuffers().get(0).setValue(i, max);
        // The previous bar's smoothed value is the seed, which is why bars must be computed in
        // ascending order.
        double valueAt = getBuffers().get(3).valueAt(i - 1);
        double smoothedAverage = getBuffers().get(0).smoothedAverage(adx2.getPeriod(), i, valueAt);
        getBuffers().get(3).setValue(i, smoothedAverage);
        double upMove = high - high2;
        double downMove = low2 - low;
        double plusDm = 0.0d;
        // Only the larger move counts, and only when it is positive. High 12 over a previous 11
        // gives upMove 1, and low 10 under a previous 10.5 gives downMove 0.5, so +DM is 1 and -DM
        // stays 0. Equal moves leave both at 0.
        if (upMove > downMove) {
            plusDm = Math.max(upMove, 0.0d);
        }
        getBuffers().get(1).setValue(i, plusDm);
        double valueAt2 = getBuffers().get(4).valueAt(i - 1);
        double smoothedAverage2 = getBuffers().get(1).smoothedAverage(adx2.getPeriod(), i, valueAt2);
        getBuffers().get(4).setValue(i, smoothedAverage2);
        double minusDm = 0.0d;
        if (downMove > upMove) {
            minusDm = Math.max(downMove, 0.0d);
        }
        getBuffers().get(2).setValue(i, minusDm);
        double valueAt3 = getBuffers().get(5).valueAt(i - 1);
        double smoothedAverage3 = getBuffers().get(2).smoothedAverage(adx2.getPeriod(), i, valueAt3);
        getBuffers().get(5).setValue(i, smoothedAverage3);
        double percent = 100;
        // Each DI is smoothed movement as a percentage of smoothed true range; smoothed +DM 0.5
        // over smoothed true range 2 gives 25.
        double plusDi = (smoothedAverage2 / smoothedAverage) * percent;
        getBuffers().get(6).setValue(i, plusDi);
        double minusDi = (smoothedAverage3 / smoothedAverage) * percent;
        getBuffers().get(7).setValue(i, minusDi);
        double diSum = plusDi + minusDi;
        // When both DIs are near zero the divisor becomes 1, so DX comes out near 0 instead of
        // dividing by almost nothing.
        if (NumberUtils.isNearZero(diSum)) {
            diSum = 1.0d;
        }
        // DX is stored as a fraction from 0 to 1; +DI 30 and -DI 10 give 20 / 40 = 0.5.
        double abs = Math.abs(plusDi - minusDi) / diSum;
        getBuffers().get(9).setValue(i, abs);
        // The plain average of the last period DX values is scaled back to 0..100, so an average
        // of 0.5 is stored as 50.
        double simpleAverage = percent * getBuffers().get(9).simpleAverage(adx2.getPeriod(), i);
        getBuffers().get(8).setValue(i, simpleAverage);
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer
    public List<Identifiable> createDrawings() {
        final Adx adx = (Adx) castCore();
        if (adx == null) {
            return new ArrayList();
        }
        List<Identifiable> listOf = new ArrayList<>();
        listOf.add(new TitleItem(adx.getIndicatorType().getNameResID()));
        // The period field accepts 1 to 1000, and a change writes the new period to the shared Adx
        // config and calls refresh.
        listOf.add(new NumberMinMax2(Integer.valueOf(adx.getPeriod()), Integer.valueOf(1), Integer.valueOf(1000), SettingType.INTERVAL, new Function1<Number, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Number number) {
                onChanged(number);
                return Unit.INSTANCE;
            }

            public final void onChanged(Number number) {
                Intrinsics.checkNotNullParameter(number, "it");
                adx.setPeriod(number.intValue());
                refresh();
            }
        }));
        listOf.add(new LineDrawing.PaddingLine(null, 1, null));
        for (final IndicatorLine indicatorLine : adx.getIndicatorLines()) {
            listOf.add(indicatorLine.getPen());
            listOf.add(new LineDrawing.CenterLine(null, 1, null));
            // Each indicator line gets its pen plus a time-shift field from -1000 to 1000 that
            // writes straight to that line.
            listOf.add(new NumberMinMax2(Integer.valueOf(indicatorLine.getTimeShift()), Integer.valueOf(-1000), Integer.valueOf(1000), SettingType.TIME_SHIFT, new Function1<Number, Unit>() {
                @Override // kotlin.jvm.functions.Function1
                public Unit invoke(Number number) {
                    onChanged(number);
                    return Unit.INSTANCE;
                }

                public final void onChanged(Number number) {
                    Intrinsics.checkNotNullParameter(number, "new");
                    indicatorLine.setTimeShift(number.intValue());
                }
            }));
            listOf.add(new LineDrawing.PaddingLine(null, 1, null));
        }
        return listOf;
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer
    public IndicatorRenderer recalculate() {
        Adx adx = (Adx) castCore();
        if (adx == null) {
            return this;
        }
        // Ready stays false while the buffers are rebuilt and recomputed.
        setReady(false);
        // Replaces every existing buffer with one sized to the current bar count, so values and
        // sizes from an earlier bar list are dropped. The size >= 0 check skips an empty buffer
        // list.
        int size = getBuffers().size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                ArrayList<ValueSeries> buffers = getBuffers();
                List<ChartBar> bars = getCashItem().getBars();
                Intrinsics.checkNotNullExpressionValue(bars, "cashItem.nonEmptyCashArray");
                buffers.set(i, new ValueSeries(bars.size()));
                if (next > size) {
                    break;
                }
                i = next;
            }
        }
        // Bars are computed only when there are at least period bars, so period 14 needs 14;
        // otherwise the buffers stay freshly allocated. onStep runs before each bar.
        if (adx.getPeriod() - 1 < getCashItem().getBars().size()) {
            int size2 = getCashItem().getBars().size();
            for (int barIndex = 0; barIndex < size2; barIndex++) {
                onStep();
                calculateAt(barIndex);
            }
        }
        setReady(true);
        return this;
    }
}
