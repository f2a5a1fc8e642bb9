/*
 * Computes an exponential moving average into the renderer's output buffer and builds the settings
 * list for it. The base recalculate calls calculateAt in ascending order from period minus one,
 * and each step after the seed reads the value written one index earlier, so the buffer must be
 * filled in that order. The settings list binds the period, price source and per-line time shift
 * editors to handler objects that write into the same config the calculation reads.
 */
package com.lorrerel.view.main.chart.proChart.renderers.averageRenderers;

import kotlin.collections.ArraysKt;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class ExponentialAverageRenderer extends MovingAverageRenderer {
    public ExponentialAverageRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
    }

    /**
     * Appends the period to the base label, so period 20 gives the base label followed by "(20)";
     * an empty string is returned when castCore yields null.
     */
    @Override
    public String label() {

        ExponentialMovingAverage core = (ExponentialMovingAverage) castCore();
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
            // Exponential smoothing with factor 2 / (period + 1)
            double v = getPriceSeries().valueAt(index);
            // Period 9 gives factor 0.2, so a previous value of 10 and a price of 15 give 10 + 0.2
            // * 5 = 11.
            double factor = 2.0/(getCore().getPeriod() + 1);
            double prev = getBuffers().get(getSeriesIndex()).valueAt(index - 1);
            getBuffers().get(getSeriesIndex()).setValue(index,prev + factor * (v - prev));
        }
    }

    @Override
    public List<Identifiable> createDrawings() {

        ExponentialMovingAverage core = (ExponentialMovingAverage) castCore();
        if(core == null){
            return new ArrayList<>();
        }

        final  List<Identifiable> l = new ArrayList<>();

        l.add(new TitleItem(core.getIndicatorType().getNameResID()));
        // The period editor accepts 2 to 1000, and its handler writes the config and then
        // refreshes this renderer.
        l.add(new NumberMinMax2(core.getPeriod(),2,1000, SettingType.INTERVAL,
                new ExponentialAveragePeriodChangeHandler(core, this)));
        l.add(new LineDrawing.CenterLine());
        PriceSource selectedPrice = core.getPriceType();

        
        List<String> items = new ArrayList<>();
        for(PriceSource s : PriceSource.values()){
            String item = s.toString();
            items.add(item);

        }

        // Labels and values come from values() in the same order, so entry i of items names entry
        // i of values.
        List<PriceSource> values = ArraysKt.toList(PriceSource.values());


         l.add(
                 new EnumValue2(selectedPrice,
                         SettingType.DATA_TYPE,
                         items,
                         values,
                         new ExponentialAveragePriceTypeChangeHandler(core, this))
         );

        l.add(new LineDrawing.PaddingLine());

        // Each indicator line adds its pen, a time shift editor ranging from -1000 to 1000, and
        // separators.
        for(IndicatorLine line : core.getIndicatorLines()){
            l.add(line.getPen());
            l.add(new LineDrawing.CenterLine());
            l.add(new NumberMinMax2(line.getTimeShift(),-1000,1000,SettingType.TIME_SHIFT, new ExponentialAverageTimeShiftChangeHandler(line)));
            l.add(new LineDrawing.PaddingLine());
        }

        return l;
    }
}
