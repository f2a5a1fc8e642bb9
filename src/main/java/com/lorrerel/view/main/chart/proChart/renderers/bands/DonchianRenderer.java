/*
 * Computes a Donchian channel: for each bar with a full window, buffer 0 gets the highest high and
 * buffer 1 the lowest low over the last period bars in the ChartBarCache. The constructor adds
 * both buffers and then runs recalculate. createDrawings exposes the period and the inter-line
 * pens and time shifts, with period changes written to the shared ChannelConfig and followed by
 * refresh.
 */
package com.lorrerel.view.main.chart.proChart.renderers.bands;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.ChannelConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class DonchianRenderer extends IndicatorRenderer {

    public DonchianRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
        // Buffer 0 is the upper band and buffer 1 the lower; both are sized from the bar list,
        // which must be non-null here since no null check is made.
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        recalculate();
    }

    @Override
    public String label() {
        // With period 20 the label is the base label plus "(20)"; with no config it is empty.
        ChannelConfig config = (ChannelConfig) castCore();
        if (config == null) return "";
        int p = config.getPeriod();
        return super.label() + "(" + p + ")";
    }

    @Override
    public void calculateAt(int i) {
        ChannelConfig config = (ChannelConfig) castCore();
        if (config == null) return;

        // The first value is written at index period - 1, the first index with a full window.
        // Every earlier index stays unset.
        if (i < config.getPeriod() - 1) return;

        // These start at the extremes so any real price replaces them. If every price in the
        // window is NaN, NaN is written as the band value instead.
        double max = -1.7976931348623157E308;
        double min = Double.MAX_VALUE;

        // Scans the period bars ending at i, and the guard above keeps i - loopback at 0 or more.
        // Highs and lows are tracked separately, so a NaN high does not drop that bar's low; highs
        // 5, NaN, 7 give 7, while all-NaN lows leave min at its start value.
        for (int loopback = 0; loopback < config.getPeriod(); loopback++) {
            double newMax = getCashItem().getPrice(i - loopback, PriceSource.high);
            double newMin = getCashItem().getPrice(i - loopback, PriceSource.low);
            if (NumberUtils.isNotNaN(newMax)){
                if (newMax > max) {
                    max = newMax;
                }
            }
            if (NumberUtils.isNotNaN(newMin)){
                if (newMin < min) {
                    min = newMin;
                }
            }
        }
        // A bound still at its start value means no real price was seen, so NaN is written for it.
        getBuffers().get(0).setValue(i, max == -1.7976931348623157E308 ? Double.NaN : max);
        getBuffers().get(1).setValue(i, min == Double.MAX_VALUE ? Double.NaN : min);
    }

    @Override
    public List<Identifiable> createDrawings(){
        // Rows in display order: title, period from 1 to 1000, then per inter-line the upper and
        // lower pens, background and a time shift from -1000 to 1000, separated by spacer rows.
        ChannelConfig config = (ChannelConfig) castCore();
        if(config ==null) return new ArrayList<>();
        List<Identifiable> drawItems= new ArrayList<>();

        drawItems.add(new TitleItem(config.getIndicatorType().getNameResID()));
        drawItems.add(new NumberMinMax2(
                config.getPeriod(),
                1,
                1000,
                SettingType.INTERVAL,
                it -> {
                    // The new period goes into the shared config, which label and calculateAt read
                    // on every call, and refresh follows.
                    config.setPeriod(((Number) it).intValue());
                    refresh();
                    return Unit.INSTANCE;
                }));

        drawItems.add(new LineDrawing.PaddingLine(null, 1, null));
        for(IndicatorInterLine il : config.getIndicatorInterLines()){
            drawItems.add(il.getUpperPen());
            drawItems.add(new LineDrawing.CenterLine(null, 1, null));
            drawItems.add(il.getLowerPen());
            drawItems.add(new LineDrawing.CenterLine(null, 1, null));
            drawItems.add(il.getBackground1());
            drawItems.add(new LineDrawing.CenterLine(null, 1, null));
            drawItems.add(new NumberMinMax2(
                    il.getTimeShift(),
                    -1000,
                    1000,
                    SettingType.TIME_SHIFT,
                    it -> {
                        il.setTimeShift(((Number) it).intValue());
                        return Unit.INSTANCE;
                    }));
        }


        return drawItems;
    }

    /**
     * Holds no members and is only created here as a static instance.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
