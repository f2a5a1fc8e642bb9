/*
 * Computes the Average True Range over the cached bars. calculateAt writes each bar's true range
 * into buffer 0. recalculate fills buffer 0 for every bar, points a moving-average renderer at it,
 * runs that renderer, and puts the renderer's first output buffer into buffer 1. The renderer's
 * kind and period come from the Atr settings. createDrawings builds setting controls whose
 * listeners update those settings and call refresh, which rebuilds the renderer. The per-bar
 * averaging in calculateAt runs only once isReady() is true, which recalculate sets when the
 * renderer yields an output buffer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility;

import kotlin.collections.ArraysKt;
import kotlin.NoWhenBranchMatchedException;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.Series;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ModifiedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.WeightedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.volatility.Atr;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ExponentialAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.LinearWeightedAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ModifiedAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.MovingAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class AtrIndicatorView extends IndicatorRenderer {
    public static final Companion Companion = new Companion();
    /**
     * Smooths the true ranges in buffer 0; it stays null if castCore returned null when
     * createRenderer ran.
     */
    private MovingAverageRenderer renderer;

    public AtrIndicatorView(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
        // Index 0 holds the raw true ranges, and index 1 is later replaced by the renderer's
        // output series; both start sized to the bar count.
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        // Must run after both buffers are added, because createRenderer reads buffer 0 as the
        // renderer's input.
        createRenderer();
        recalculate();
    }

    /**
     * Builds an average model with the ATR period, wraps it in the matching renderer over the bar
     * cache, then sets buffer 0 as the renderer's input so it averages true ranges rather than
     * prices; with no Atr core the previous renderer is kept.
     */
    private final void createRenderer() {
        Atr atr = (Atr) castCore();
        if (atr == null) {
            return;
        }
        MovingAverageRenderer movingAverageRenderer;
        switch (atr.getMovingAverageType()) {
            case SIMPLE:
                SimpleMovingAverage simpleMovingAverage = new SimpleMovingAverage();
                simpleMovingAverage.setPeriod(atr.getPeriod());
                com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.SimpleMovingAverage simpleAverageRenderer = new com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.SimpleMovingAverage(simpleMovingAverage, getCashItem());
                movingAverageRenderer = simpleAverageRenderer;
                Object obj = getBuffers().get(0);
                simpleAverageRenderer.setCashItem((Series) obj);
                break;
            case EXPONENTIAL:
                ExponentialMovingAverage exponentialMovingAverage = new ExponentialMovingAverage();
                exponentialMovingAverage.setPeriod(atr.getPeriod());
                ExponentialAverageRenderer exponentialAverageRenderer = new ExponentialAverageRenderer(exponentialMovingAverage, getCashItem());
                movingAverageRenderer = exponentialAverageRenderer;
                Object obj2 = getBuffers().get(0);
                exponentialAverageRenderer.setCashItem((Series) obj2);
                break;
            case MODIFIED:
                ModifiedMovingAverage modifiedMovingAverage = new ModifiedMovingAverage();
                modifiedMovingAverage.setPeriod(atr.getPeriod());
                ModifiedAverageRenderer modifiedAverageRenderer = new ModifiedAverageRenderer(modifiedMovingAverage, getCashItem());
                movingAverageRenderer = modifiedAverageRenderer;
                Object obj3 = getBuffers().get(0);
                modifiedAverageRenderer.setCashItem((Series) obj3);
                break;
            case LINEAR_WEIGHTED:
                WeightedMovingAverage weightedMovingAverage = new WeightedMovingAverage();
                weightedMovingAverage.setPeriod(atr.getPeriod());
                LinearWeightedAverageRenderer linearWeightedAverageRenderer = new LinearWeightedAverageRenderer(weightedMovingAverage, getCashItem());
                movingAverageRenderer = linearWeightedAverageRenderer;
                Object obj4 = getBuffers().get(0);
                linearWeightedAverageRenderer.setCashItem((Series) obj4);
                break;
            default:
                // Reached only if AverageType gains a constant that this switch does not handle.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        this.renderer = movingAverageRenderer;
    }

    @Override
    public String label() {
        Atr atr = (Atr) castCore();
        if (atr == null) {
            return super.label();
        }
        // With base label L and period 14 the result is "L(14)".
        int period = atr.getPeriod();
        StringBuilder sb = new StringBuilder();
        sb.append(super.label());
        sb.append('(');
        sb.append(period);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void calculateAt(int i) {
        double price;
        Atr atr = (Atr) castCore();
        if (atr == null) {
            return;
        }
        // Example: high 10, low 8 and a reference price of 11 give max(2, 1, 3) = 3, because the
        // gap to the earlier close exceeds the bar's own range.
        double high = getCashItem().getPrice(i, PriceSource.high);
        double low = getCashItem().getPrice(i, PriceSource.low);
        ChartBarCache cashItem = getCashItem();
        // The first bar has no previous close, so its own open stands in as the reference price.
        if (i > 0) {
            price = cashItem.getPrice(i - 1, PriceSource.close);
        } else {
            price = cashItem.getPrice(i, PriceSource.open);
        }
        // True range: largest of the bar's range and its distances to the previous close
        double max = Math.max(Math.max(Math.abs(high - low), Math.abs(high - price)), Math.abs(low - price));
        ((ValueSeries) getBuffers().get(0)).setValue(i, max);
        // With period 14, bars 0 to 12 only store their true range; averaging starts at bar 13,
        // the first with a full window.
        if (i < atr.getPeriod() - 1) {
            return;
        }
        // Before readiness the renderer is not advanced bar by bar; recalculate runs it over all
        // bars in one pass instead.
        if (isReady()) {
            MovingAverageRenderer renderer = this.renderer;
            if (renderer != null) {
                renderer.calculateAt(i);
            }
        }
    }

    @Override
    public List<Identifiable> createDrawings() {
        Atr atr = (Atr) castCore();
        if (atr == null) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new TitleItem(atr.getIndicatorType().getNameResID()));
        // Period is bounded to 2..1000; edits go through PeriodChangeListener, which refreshes the
        // view.
        arrayList.add(new NumberMinMax2(Integer.valueOf(atr.getPeriod()), 2, 1000, SettingType.INTERVAL, new PeriodChangeListener(atr, this)));
        arrayList.add(new LineDrawing.PaddingLine(null, 1, null));
        MovingAverageTypeListener valueListener = new MovingAverageTypeListener(atr, this);
        AverageType value = atr.getMovingAverageType();
        AverageType[] values = AverageType.values();
        // Option labels are built from values() in enum order, so each label lines up with the
        // list of constants passed alongside it.
        ArrayList arrayList2 = new ArrayList(values.length);
        for (AverageType averageType : values) {
            arrayList2.add(averageType.toString());
        }
        arrayList.add(new EnumValue2(value, SettingType.TYPE_OF_MOV_AVG, arrayList2, ArraysKt.toList(AverageType.values()), valueListener));
        arrayList.add(new LineDrawing.PaddingLine(null, 1, null));
        // Each output line gets its pen, a separator, a time-shift control bounded to -1000..1000
        // and padding.
        for (IndicatorLine indicatorLine : atr.getIndicatorLines()) {
            arrayList.add(indicatorLine.getPen());
            arrayList.add(new LineDrawing.CenterLine(null, 1, null));
            arrayList.add(new NumberMinMax2(Integer.valueOf(indicatorLine.getTimeShift()), -1000, 1000, SettingType.TIME_SHIFT, new ShiftChangeListener(indicatorLine)));
            arrayList.add(new LineDrawing.PaddingLine(null, 1, null));
        }
        return arrayList;
    }

    @Override
    public IndicatorRenderer recalculate() {
        // Every buffer is replaced by a fresh series sized to the current bar count, which also
        // drops the renderer output previously placed at index 1.
        int size = getBuffers().size();
        for (int i = 0; i < size; i++) {
            getBuffers().set(i, new ValueSeries(getCashItem().getBars().size()));
        }
        int size2 = getCashItem().getBars().size();
        for (int i = 0; i < size2; i++) {
            calculateAt(i);
        }
        MovingAverageRenderer renderer = this.renderer;
        // Buffer 0 is now a new object, so the renderer must be repointed at it before
        // recalculating or it would average the discarded series.
        if (renderer != null) {
            Object buffer = getBuffers().get(0);
            renderer.setCashItem((Series) buffer);
        }
        MovingAverageRenderer renderer2 = this.renderer;
        if (renderer2 != null) {
            renderer2.recalculate();
        }
        // The second buffer shows the smoothed values of the average renderer
        ArrayList<ValueSeries> buffers = getBuffers();
        MovingAverageRenderer renderer3 = this.renderer;
        // Buffer 1 and the ready flag change only when a renderer exists and its first buffer is
        // non-null; otherwise buffer 1 stays an empty fresh series.
        if (renderer3 != null) {
            ArrayList<ValueSeries> buffers2 = renderer3.getBuffers();
            if (buffers2 != null) {
                ValueSeries valueSeries = buffers2.get(0);
                if (valueSeries != null) {
                    buffers.set(1, valueSeries);
                    setReady(true);
                    return this;
                }
            }
        }
        return this;
    }

    @Override
    public void resetValues() {
        // Only when ready: after the base reset, one NaN is appended to each of the renderer's
        // buffers.
        if (isReady()) {
            super.resetValues();
            MovingAverageRenderer renderer = this.renderer;
            ArrayList<ValueSeries> buffers = renderer != null ? renderer.getBuffers() : null;
            if (buffers != null) {
                for (ValueSeries valueSeries : buffers) {
                    valueSeries.append(Double.NaN);
                }
            }
        }
    }

    @Override
    public void refresh() {
        // The renderer is rebuilt first so that the base refresh works with a renderer matching
        // the current period and average type.
        createRenderer();
        super.refresh();
    }

    /**
     * Holds no members; the private constructor limits it to the single static instance above.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
