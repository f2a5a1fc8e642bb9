/*
 * Computes five Ichimoku-style series for each bar of the ChartBarCache: three high-low midpoints
 * over the periods held in the shared Ichimoku config, the mean of the first two, and the close.
 * The constructor adds the five buffers and calls recalculate. calculateAt fills one bar at a time
 * through the midpoint helper. createDrawings builds the settings list; its period fields and
 * per-line time-shift fields write to the config and call refresh.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.parabolicsar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend.Ichimoku;

import java.util.ArrayList;
import java.util.List;

public final class IchimokuRenderer extends IndicatorRenderer {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The buffers must exist before recalculate runs, since calculateAt writes to them by index 0
     * to 4.
     */
    public IchimokuRenderer(IndicatorConfig indicatorConfig, ChartBarCache chartBarCache) {
        super(indicatorConfig, chartBarCache);
        Intrinsics.checkNotNullParameter(indicatorConfig, "core");
        Intrinsics.checkNotNullParameter(chartBarCache, "cashItem");
        // Buffer order used by calculateAt: 0 is the midpoint over getTenkanPeriod, 1 over
        // getKijunPeriod, 2 the mean of those two, 3 over getSenkouSpanBPeriod, and 4 the close.
        // Each buffer is sized to the bar count at construction.
        getBuffers().add(new ValueSeries(chartBarCache.getBars().size()));
        getBuffers().add(new ValueSeries(chartBarCache.getBars().size()));
        getBuffers().add(new ValueSeries(chartBarCache.getBars().size()));
        getBuffers().add(new ValueSeries(chartBarCache.getBars().size()));
        getBuffers().add(new ValueSeries(chartBarCache.getBars().size()));
        recalculate();
    }

    // Midpoint between the highest high and the lowest low of the last period bars ending at endIndex.
    private final double midpoint(int period, int endIndex) {
        ChartBarCache cashItem = getCashItem();
        // The extremes start from the end bar itself, so a period of 1 returns that bar's (high +
        // low) / 2.
        double highest = cashItem.getPrice(endIndex, PriceSource.high);
        double lowest = cashItem.getPrice(endIndex, PriceSource.low);
        int offset = 0;
        // The scan covers bars endIndex down to endIndex - period + 1; for example, period 3 at bar 10 reads bars
        // 10, 9 and 8. Bar endIndex is read twice, which does not change the result. The guard in
        // calculateAt keeps the lowest index at 0 or above.
        while (offset < period) {
            int nextOffset = offset + 1;
            int barIndex = endIndex - offset;
            double high = cashItem.getPrice(barIndex, PriceSource.high);
            if (highest < high) {
                highest = high;
            }
            double low = cashItem.getPrice(barIndex, PriceSource.low);
            if (lowest > low) {
                lowest = low;
            }
            offset = nextOffset;
        }
        // For highs 5, 7, 6 and lows 3, 4, 2 the result is (7 + 2) / 2 = 4.5.
        return (highest + lowest) / 2;
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer
    public String label() {
        Ichimoku ichimoku = (Ichimoku) castCore();
        // Without an Ichimoku config the label is empty. Otherwise the three periods are appended,
        // so 9, 26 and 52 add "(9,26,52)".
        if (ichimoku == null) {
            return "";
        }
        return super.label() + "(" + ichimoku.getTenkanPeriod() + "," + ichimoku.getKijunPeriod() + "," + ichimoku.getSenkouSpanBPeriod() + ")";
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer
    public void calculateAt(int i) {
        Ichimoku ichimoku = (Ichimoku) castCore();
        // A bar is computed only once all three periods fit behind it, so with periods 9, 26 and
        // 52 the first computed bar is index 51. Earlier slots keep whatever a fresh ValueSeries
        // holds.
        if (ichimoku == null || i < ichimoku.getTenkanPeriod() - 1 || i < ichimoku.getKijunPeriod() - 1 || i < ichimoku.getSenkouSpanBPeriod() - 1) {
            return;
        }
        double midpoint = midpoint(ichimoku.getTenkanPeriod(), i);
        getBuffers().get(0).setValue(i, midpoint);
        // The base midpoint is kept in a local so that buffer 2 can average it with the conversion
        // midpoint.
        double midpoint2 = midpoint(ichimoku.getKijunPeriod(), i);
        getBuffers().get(1).setValue(i, midpoint(ichimoku.getKijunPeriod(), i));
        // Buffer 2 averages the two shorter midpoints; 100 and 104 give 102.
        getBuffers().get(2).setValue(i, (midpoint + midpoint2) / 2);
        // Values are stored at bar i itself, and nothing in calculateAt shifts them forward.
        getBuffers().get(3).setValue(i, midpoint(ichimoku.getSenkouSpanBPeriod(), i));
        // Buffer 4 copies the bar's close price unchanged.
        getBuffers().get(4).setValue(i, getCashItem().getPrice(i, PriceSource.close));
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer
    public List<Identifiable> createDrawings() {
        // Without an Ichimoku config there are no settings to show, so an empty list is returned.
        final Ichimoku ichimoku = (Ichimoku) castCore();
        if (ichimoku == null) {
            return new ArrayList();
        }
        List<Identifiable> listOf = new ArrayList<>();
        listOf.add(new TitleItem(ichimoku.getIndicatorType().getNameResID()));
        // Three period fields follow, each limited to 1..1000 and separated by CenterLine entries.
        // Each change writes one period into the shared config and calls refresh.
        listOf.add(new NumberMinMax2(Integer.valueOf(ichimoku.getTenkanPeriod()), Integer.valueOf(1), Integer.valueOf(1000), SettingType.ICH_CONVERSION_INTERVAL, new Function1<Number, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Number number) {
                onChanged(number);
                return Unit.INSTANCE;
            }

            public final void onChanged(Number number) {
                Intrinsics.checkNotNullParameter(number, "it");
                ichimoku.setTenkanPeriod(number.intValue());
                refresh();
            }
        }));
        listOf.add(new LineDrawing.CenterLine(null, 1, null));
        // The base-period field has the same 1..1000 range and writes through setKijunPeriod.
        listOf.add(new NumberMinMax2(Integer.valueOf(ichimoku.getKijunPeriod()), Integer.valueOf(1), Integer.valueOf(1000), SettingType.ICH_BASE_INTERVAL, new Function1<Number, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Number number) {
                onChanged(number);
                return Unit.INSTANCE;
            }

            public final void onChanged(Number number) {
                Intrinsics.checkNotNullParameter(number, "it");
                ichimoku.setKijunPeriod(number.intValue());
                refresh();
            }
        }));
        listOf.add(new LineDrawing.CenterLine(null, 1, null));
        // The span-period field has the same range and writes through setSenkouSpanBPeriod.
        listOf.add(new NumberMinMax2(Integer.valueOf(ichimoku.getSenkouSpanBPeriod()), Integer.valueOf(1), Integer.valueOf(1000), SettingType.ICH_SENKOU_SPAN_INTERVAL, new Function1<Number, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Number number) {
                onChanged(number);
                return Unit.INSTANCE;
            }

            public final void onChanged(Number number) {
                Intrinsics.checkNotNullParameter(number, "it");
                ichimoku.setSenkouSpanBPeriod(number.intValue());
                refresh();
            }
        }));
        // A PaddingLine separates the period block from the per-line style entries.
        listOf.add(new LineDrawing.PaddingLine(null, 1, null));
        // Each plain line gets its pen and a time-shift field from -1000 to 1000. A change stores
        // the shift on that line and calls refresh.
        for (final IndicatorLine indicatorLine : ichimoku.getIndicatorLines()) {
            listOf.add(indicatorLine.getPen());
            listOf.add(new LineDrawing.CenterLine(null, 1, null));
            listOf.add(new NumberMinMax2(Integer.valueOf(indicatorLine.getTimeShift()), Integer.valueOf(-1000), Integer.valueOf(1000), SettingType.TIME_SHIFT, new Function1<Number, Unit>() {
                @Override // kotlin.jvm.functions.Function1
                public Unit invoke(Number number) {
                    onChanged(number);
                    return Unit.INSTANCE;
                }

                public final void onChanged(Number number) {
                    Intrinsics.checkNotNullParameter(number, "new");
                    indicatorLine.setTimeShift(number.intValue());
                    refresh();
                }
            }));
            listOf.add(new LineDrawing.PaddingLine(null, 1, null));
        }
        // Each inter-line adds four entries (upper pen, lower pen and two backgrounds), each
        // followed by a CenterLine, then its own time-shift field from -1000 to 1000.
        for (final IndicatorInterLine indicatorInterLine : ichimoku.getIndicatorInterLines()) {
            listOf.add(indicatorInterLine.getUpperPen());
            listOf.add(new LineDrawing.CenterLine(null, 1, null));
            listOf.add(indicatorInterLine.getLowerPen());
            listOf.add(new LineDrawing.CenterLine(null, 1, null));
            listOf.add(indicatorInterLine.getBackground1());
            listOf.add(new LineDrawing.CenterLine(null, 1, null));
            listOf.add(indicatorInterLine.getBackground2());
            listOf.add(new LineDrawing.CenterLine(null, 1, null));
            listOf.add(new NumberMinMax2(Integer.valueOf(indicatorInterLine.getTimeShift()), Integer.valueOf(-1000), Integer.valueOf(1000), SettingType.TIME_SHIFT, new Function1<Number, Unit>() {
                @Override // kotlin.jvm.functions.Function1
                public Unit invoke(Number number) {
                    onChanged(number);
                    return Unit.INSTANCE;
                }

                public final void onChanged(Number number) {
                    Intrinsics.checkNotNullParameter(number, "new");
                    // The field's starting value was read from this same inter-line, so the shown
                    // setting and the stored shift stay in step.
                    indicatorInterLine.setTimeShift(number.intValue());
                }
            }));
        }
        return listOf;
    }
}
