/*
 * Computes a modified moving average into the renderer's output buffer and builds its settings
 * list. The first full window is seeded with a simple average, and each later index moves the
 * previous result toward the current price by one period-th of the gap. The base recalculate walks
 * indexes upward, which this recursion needs. The settings list binds the period, price source and
 * time shift editors to handlers that write into the config read here.
 */
package com.lorrerel.view.main.chart.proChart.renderers.averageRenderers;

import kotlin.collections.ArraysKt;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ModifiedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;

public class ModifiedAverageRenderer extends MovingAverageRenderer {
    public ModifiedAverageRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
    }

    /**
     * Appends the period to the base label, so period 14 gives the base label followed by "(14)";
     * castCore yielding null gives an empty string.
     */
    @Override
    public String label() {
        ModifiedMovingAverage core =  (ModifiedMovingAverage) castCore();
        if (core == null){
            return "";
        }
        int period = core.getPeriod();
        return super.label() + "(" + period + ')';
    }

    @Override
    public void calculateAt(int index) {
        // Index period minus one is the first bar with a full window; lower indexes are never
        // written here.
        if (index == getCore().getPeriod() - 1){
            // Seed with the simple average of the first period
            double sum = 0d;
            int n = getCore().getPeriod();;
            int count = 0;
            for(int i = 0; i < n ; i++ ){
                double v = getPriceSeries().valueAt(index - i);
                // A NaN price is left out of both the sum and the divisor: period 3
                // with prices 4, NaN, 8 gives 12 / 2 = 6.
                if (!Double.isNaN(v)){
                    sum += v;
                    count++;
                }
            }
            // If every price in the window is NaN, count stays 0 and 0 / 0 stores NaN.
            getBuffers().get(getSeriesIndex()).setValue(index,sum/count);
        }else if (index > getCore().getPeriod() - 1) {
            // Smoothing with factor 1 / period
            double v = getPriceSeries().valueAt(index);
            double prev = getBuffers().get(getSeriesIndex()).valueAt(index - 1);
            // With period 4, a previous value of 10 and a price of 18 give 10 + 8 / 4 = 12; this
            // reads index - 1, so it needs the seed or the prior step to be written first.
            getBuffers().get(getSeriesIndex()).setValue(index,prev + 1.0/getCore().getPeriod() * (v - prev));
        }
    }

    @Override
    public List<Identifiable> createDrawings() {

        ModifiedMovingAverage core = (ModifiedMovingAverage) castCore();
        if(core == null){
            return new ArrayList<>();
        }

        final  List<Identifiable> l = new ArrayList<>();

        l.add(new TitleItem(core.getIndicatorType().getNameResID()));
        // The period editor accepts 2 to 1000, and its handler writes the config and then
        // refreshes this renderer.
        l.add(new NumberMinMax2(core.getPeriod(),2,1000, SettingType.INTERVAL,
                new ModifiedAveragePeriodChangeHandler(core, this)));
        l.add(new LineDrawing.CenterLine());
        PriceSource selectedPrice = core.getPriceType();


        List<String> items = new ArrayList<>();
        for(PriceSource s : PriceSource.values()){
            String item = s.toString();
            items.add(item);

        }

        // Labels and values both follow values() order, so entry i of items names entry i of
        // values.
        List<PriceSource> values = ArraysKt.toList(PriceSource.values());


        l.add(
                new EnumValue2(selectedPrice,
                        SettingType.DATA_TYPE,
                        items,
                        values,
                        new ModifiedAveragePriceTypeChangeHandler(core, this))
        );

        l.add(new LineDrawing.PaddingLine());

        // Each indicator line adds its pen, a time shift editor ranging from -1000 to 1000, and
        // separators.
        for(IndicatorLine line : core.getIndicatorLines()){
            l.add(line.getPen());
            l.add(new LineDrawing.CenterLine());
            l.add(new NumberMinMax2(line.getTimeShift(),-1000,1000,SettingType.TIME_SHIFT, new ModifiedAverageTimeShiftChangeHandler(line)));
            l.add(new LineDrawing.PaddingLine());
        }

        return l;
    }
}
