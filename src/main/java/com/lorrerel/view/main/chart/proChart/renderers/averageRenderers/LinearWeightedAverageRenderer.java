/*
 * Computes a linearly weighted moving average into the renderer's output buffer and builds its
 * settings list. Unlike the exponential and modified variants, each index is computed from its own
 * window alone, so calculateAt does not read earlier results. The settings list binds the period,
 * price source and time shift editors to handlers that write into the config read here.
 */
package com.lorrerel.view.main.chart.proChart.renderers.averageRenderers;

import kotlin.collections.ArraysKt;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.WeightedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;

public class LinearWeightedAverageRenderer extends MovingAverageRenderer {
    public LinearWeightedAverageRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
    }

    /**
     * Appends the period to the base label, so period 10 gives the base label followed by "(10)";
     * castCore yielding null gives an empty string.
     */
    @Override
    public String label() {
        WeightedMovingAverage core = (WeightedMovingAverage) castCore();
        if (core == null) {
            return "";
        }
        int period = core.getPeriod();
        return super.label() + "(" + period + ')';
    }

    @Override
    public void calculateAt(int index) {

        // Indexes before the first full window are skipped; period 5 skips indexes 0 to 3.
        if (index < getCore().getPeriod() - 1)
            return;

        // Weights fall linearly from period for the newest value down to 1
        double sum = 0d;
        double dMass = 0d;
        int n = getCore().getPeriod();
        for (int i = 0; i < n; i++) {
            // NaN prices are not skipped here, so one NaN in the window makes the stored value
            // NaN.
            double v = getPriceSeries().valueAt(index - i);
            sum += (getCore().getPeriod() - i) * v;
            dMass += (getCore().getPeriod() - i);
        }
        // dMass equals period * (period + 1) / 2. For period 3 with oldest-to-newest prices 2, 4,
        // 6, the result is (1*2 + 2*4 + 3*6) / 6 = 28 / 6 ≈ 4.67.
        getBuffers().get(getSeriesIndex()).setValue(index, sum / dMass);

    }

    @Override
    public List<Identifiable> createDrawings() {

        WeightedMovingAverage core = (WeightedMovingAverage) castCore();
        if (core == null) {
            return new ArrayList<>();
        }

        final List<Identifiable> l = new ArrayList<>();

        l.add(new TitleItem(core.getIndicatorType().getNameResID()));
        // The period editor accepts 2 to 1000, and its handler writes the config and then
        // refreshes this renderer.
        l.add(new NumberMinMax2(core.getPeriod(), 2, 1000, SettingType.INTERVAL,
                new LinearWeightedAveragePeriodChangeHandler(core, this)));
        l.add(new LineDrawing.CenterLine());

        PriceSource selectedPrice = core.getPriceType();


        List<String> items = new ArrayList<>();
        for (PriceSource s : PriceSource.values()) {
            String item = s.toString();
            items.add(item);
        }

        // Labels and values both follow values() order, so entry i of items names entry i of
        // values.
        List<PriceSource> values = ArraysKt.toList(PriceSource.values());


        l.add(new EnumValue2(
                        selectedPrice,
                        SettingType.DATA_TYPE,
                        items,
                        values,
                        new LinearWeightedAveragePriceTypeChangeHandler(core, this))
        );

        l.add(new LineDrawing.PaddingLine());

        // Each indicator line adds its pen, a time shift editor ranging from -1000 to 1000, and
        // separators.
        for (IndicatorLine line : core.getIndicatorLines()) {
            l.add(line.getPen());
            l.add(new LineDrawing.CenterLine());
            l.add(new NumberMinMax2(line.getTimeShift(), -1000, 1000, SettingType.TIME_SHIFT, new LinearWeightedAverageTimeShiftChangeHandler(line)));
            l.add(new LineDrawing.PaddingLine());
        }

        return l;
    }
}
